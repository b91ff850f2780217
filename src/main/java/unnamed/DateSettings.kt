package unnamed

/** Settings of the TV guide's date picker (registered in Koin). */
class DateSettings

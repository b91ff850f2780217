package unnamed

/** Tracked when the user sets a reminder for a program. */
class ReminderSetEvent : BaseEvent

package unnamed

/** What a screen's view sends its view model: intents and UI events alike. */
interface ViewEvent

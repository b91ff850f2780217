package unnamed

/** The analytics sink that view models are handed; the app binds it to its EventListener. */
typealias Tracker = EventListener

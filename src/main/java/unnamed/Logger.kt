package unnamed

/** The app's logger under the name the content clients use. */
typealias Logger = AppLogger

package unnamed

/** Handles an error that a background call ended with. */
typealias MultiCaseFunction = (Throwable) -> kotlin.Unit

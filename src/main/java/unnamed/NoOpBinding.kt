package unnamed

/**
 * Empty [Marker6] implementation.
 */
class NoOpBinding : Marker6

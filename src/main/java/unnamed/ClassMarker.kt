package unnamed

/** The marker that some classes of this package carry; it means nothing at run time. */
annotation class ClassMarker

package unnamed

/** Marks a screen of the older generation that the new navigation hosts. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class FragmentMarker

package unnamed

/** Marks a class of the older screens whose dependencies come from Koin. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Injectable

package unnamed

/** Marks a presenter of the older screens. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Presenter

package unnamed

/**
 * An analytics event: its name, whether it is sent, and the properties it carries.
 */
abstract class TrackingEvent(open val eventName: String) {
    open val shouldEventBeSent: Boolean = true

    abstract fun buildProperties(): MutableMap<String, Any>
}

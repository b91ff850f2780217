/*
 * Carries an analytics event name, a send flag subclasses may override, and string fields that the
 * secondary constructor copies from a PlayEventBuilder.
 */
package unnamed

/**
 * An analytics event: its name, whether it is sent, and the properties it carries.
 */
open class TrackingEvent(open val eventName: String) : BaseEvent {
    open val shouldEventBeSent: Boolean = true

    private var fields: Map<String, String> = emptyMap()

    /** An older synopsis screen's event about its content: the fields that PlayEventBuilder gathered. */
    constructor(eventName: String, content: PlayEventBuilder) : this(eventName) {
        fields = content.toHit()
    }

    /**
     * Returns a fresh mutable copy each call, so callers can add entries without changing the
     * stored fields.
     */
    open fun buildProperties(): MutableMap<String, Any> = LinkedHashMap<String, Any>(fields)
}

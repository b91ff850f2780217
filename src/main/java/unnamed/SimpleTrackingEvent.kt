/*
 * Builds analytics events from the base event's properties plus an optional map.
 */
package unnamed

/** An older screen's analytics event: its name and the properties given (none when null). */
open class SimpleTrackingEvent(eventName: String, private val properties: Map<String, String>?) : TrackingEvent(eventName) {
    /**
     * putAll runs after the base properties are built, so a given key overrides the base value of
     * the same key.
     */
    override fun buildProperties(): MutableMap<String, Any> = super.buildProperties().apply { properties?.let { putAll(it) } }
}

/** An older screen's user action, as an analytics event named after it. */
class ActionTrackingEvent(action: String) : SimpleTrackingEvent(action, null)

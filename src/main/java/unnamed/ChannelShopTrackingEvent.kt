/*
 * Turns a channel shop event's optional label and channel counts into analytics properties.
 */
package unnamed

/** A channel shop analytics event: its name and label, and the channel counts of a change. */
class ChannelShopTrackingEvent(
    eventName: String,
    private val label: String?,
    private val count: Int?,
    private val diffChannels: Int?,
    private val addedChannels: Int?,
    private val removedChannels: Int?
) : TrackingEvent(eventName), BaseEvent {
    /**
     * Only the values that are set become properties: label "x" with count 3 and the rest null
     * gives {label=x, count=3}.
     */
    override fun buildProperties(): MutableMap<String, Any> = listOfNotNull(
        label?.let { "label" to it },
        count?.let { "count" to it },
        diffChannels?.let { "diffChannels" to it },
        addedChannels?.let { "addedChannels" to it },
        removedChannels?.let { "removedChannels" to it }
    ).toMap().toMutableMap()
}

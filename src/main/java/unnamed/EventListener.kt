/*
 * Has a single method, which receives each analytics event to record.
 */
package unnamed

/** Takes analytics events (page views, section views). */
interface EventListener {
    fun track(event: BaseEvent)
}

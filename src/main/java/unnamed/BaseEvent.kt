package unnamed

/** An analytics event that the trackers take. */
interface BaseEvent

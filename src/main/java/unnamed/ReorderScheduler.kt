package unnamed

/** Tracked when the user saves a new channel order. */
class ReorderScheduler : BaseEvent

package unnamed

/**
 * Gives all lifecycle callbacks empty defaults so implementers override only what they need.
 */
interface Startable : LifecycleCallbacks {
    override fun start() {}
    override fun stop() {}
    override fun destroy() {}
}

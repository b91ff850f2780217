/*
 * All three calls default to doing nothing, so implementers override only what they need.
 */
package unnamed

/**
 * Something the application starts once at launch and may stop or tear down later.
 */
interface LifecycleAware {
    fun start() {}
    fun stop() {}
    fun destroy() {}
}

/*
 * LifecycleListener whose start and stop do nothing and whose fail always throws
 * NullPointerException.
 */
package unnamed

class NoopCallback : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun fail() {
        throw NullPointerException()
    }
}

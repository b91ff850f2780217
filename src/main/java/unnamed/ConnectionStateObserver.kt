/*
 * Turns each received Long into a ConnectionEvent.OnTick passed to stateManager.f; errors are
 * rethrown and completion is ignored.
 */
package unnamed

class ConnectionStateObserver(val stateManager: com.tinder.scarlet.internal.connection.a.b) : BaseSubscriber<Long>() {
    override fun onNext(t: Long) {
        stateManager.f(ConnectionEvent.OnTick)
    }

    override fun onError(e: Throwable) = throw e
    override fun onComplete() {}
}

/*
 * Observer that only carries a source, a job and a listener and adds no behaviour of its own.
 */
package unnamed

class JobAwareSubscription(
val source: EventSource<Any>,
val job: kotlinx.coroutines.c,
val listener: EventSource.Listener) : EventSource.Observer<Any>() {

}

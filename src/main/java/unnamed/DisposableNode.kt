package unnamed

abstract class DisposableNode : tr6() {
    var disposed = false

    val disposables = PlaybackSink()

    /**
     * Disposes held disposables before marking the node disposed.
     */
    override fun e() {
        disposables.dispose()
        disposed = true
    }
}

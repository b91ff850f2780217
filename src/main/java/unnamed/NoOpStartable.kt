package unnamed

/**
 * Start does nothing, for callers that need a StartableSource without behaviour.
 */
class NoOpStartable : StartableSource {
    override fun start() {}
}

package unnamed

/**
 * Frees whatever resources the implementer holds.
 */
interface Releasable {
    fun release()
}

package unnamed

/**
 * Marker showing that [ref] has been removed.
 */
class Removed(val ref: BaseContentPresenter) {
    /**
     * Wraps the presenter's own string form so logs show which item went.
     */
    override fun toString() = "Removed[$ref]"
}

/*
 * Carries a tile's display values and one draw callback. bind stores the callback and runs it at
 * once, and notifyChanged runs it again after progress has been changed in place.
 */
package unnamed

/**
 * A content tile's card: its image, channel logo, live flag and watched percentage (null: no bar).
 * The reducer changes [progress] in place and calls [notifyChanged]; the bound tile redraws.
 */
class ProgressBarState(
    val image: String?,
    var progress: Int? = null,
    val logo: String? = null,
    val isLive: Boolean = false,
) {
    /**
     * Only the latest binder is kept, so a recycled tile's new binding replaces the old one. The
     * binder is left out of equals and hashCode.
     */
    private var binder: ((ProgressBarState) -> kotlin.Unit)? = null

    /** The bar shows once some of the content is watched. */
    val isVisible: Boolean get() = (progress ?: 0) > 0

    /** [binder] draws this card now and on each change, until another binder takes its place. */
    fun bind(binder: (ProgressBarState) -> kotlin.Unit) {
        this.binder = binder
        binder(this)
    }

    fun notifyChanged() {
        // Before any bind this does nothing, so changes made until then are not drawn.
        binder?.invoke(this)
    }

    /**
     * Equality covers only the displayed values. Because progress is a var, the hash changes
     * whenever progress does.
     */
    override fun equals(other: Any?) = other is ProgressBarState && image == other.image &&
        progress == other.progress && logo == other.logo && isLive == other.isLive

    override fun hashCode() = listOf(image, progress, logo, isLive).hashCode()
}

/*
 * Scales each dot by its distance from a fractional scroll position. pagination is lateinit and
 * must be assigned before either method runs.
 */
package unnamed

import kotlin.math.abs

/** The size of a dot indicator's dots: the current page's full, the others smaller, none past the pages. */
class DotController {
    lateinit var pagination: Pagination

    /** The page that the dot [slot] shows at [position]. */
    fun page(position: Float, slot: Int): Int = pagination.firstPage(position) + slot

    /** 1 for the current page, down to 0.6 a page away and further; 0 where the dot shows no page. */
    fun computeScale(position: Float, slot: Int): Float {
        val page = page(position, slot)
        if (page < 0 || page >= pagination.pageCount) return 0f
        // For example, at position 2.3, page 2 gives 0.88, page 3 gives 0.72, and page 4, more
        // than one page away, gives 0.6.
        return 1f - 0.4f * abs(page - position).coerceAtMost(1f)
    }
}

/*
 * The caller sets pageCount; layoutVisibleCount and firstPage are worked out from it on every
 * read.
 */
package unnamed

/**
 * The pages of a dot indicator: how many, how many dots its row has room for, and which page its
 * first dot shows. Between the first two and the last two pages the row slides along, keeping the
 * current page on the second dot.
 */
class Pagination {
    var pageCount = 0

    /**
     * Capped at 5 dots; a negative count gives 0.
     */
    val layoutVisibleCount: Int
        get() = pageCount.coerceIn(0, MAX_VISIBLE)

    /**
     * With 7 pages: position 1 gives 0, 2.5 gives 1, 4.9 gives 3, and 5 or more gives 4. With 3
     * pages or fewer, it is always 0.
     */
    fun firstPage(position: Float): Int = when {
        position > 1 && position < pageCount - 2 -> position.toInt() - 1
        position >= pageCount - 2 -> (pageCount - 3).coerceAtLeast(0)
        else -> 0
    }

    private companion object {
        const val MAX_VISIBLE = 5
    }
}

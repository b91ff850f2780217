/*
 * Detects a quick series of clicks and reports the progress through a callback on every click.
 */
package unnamed

/**
 * Counts clicks that come less than [maxIntervalMillis] apart; [onCount] gets the number required
 * and the count so far. onClick answers true when the count reaches the number required, and
 * starts over.
 */
class ClickCounter(
    private val required: Int = 7,
    private val maxIntervalMillis: Long = 1000L,
    private val onCount: (Int, Int) -> kotlin.Unit,
) {
    private var count = 0
    private var lastClick = 0L

    fun onClick(): Boolean {
        val now = System.currentTimeMillis()
        // The first click always counts as 1, since lastClick starts at 0; a gap of at most
        // maxIntervalMillis adds one. With the defaults, seven clicks 500 ms apart give counts 1
        // to 7.
        count = if (now - lastClick <= maxIntervalMillis) count + 1 else 1
        lastClick = now
        onCount(required, count)
        // Resetting to 0 keeps lastClick, so one more quick click then counts as 1.
        if (count >= required) {
            count = 0
            return true
        }
        return false
    }
}

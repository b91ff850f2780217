/*
 * Formats position text for display. While paused, it shows the localized right-now string. The
 * next-item variant prefixes the title with a localized label, and falls back to the base unpaused
 * formatting when the title is null.
 */
package unnamed

import android.content.Context
import yiuo.mobile.tv.R

class RelativeTimeFormatter(
    private val context: Context,
    resourceHelper: ResourceHelper
) : BaseTimeFormatter(context, resourceHelper) {

    override fun formatRelativeTime(positionSecs: Long, paused: Boolean): String =
        when {
            paused ->
                resourceHelper.getString(R.string.GlobalRightNow)
            else ->
                super.formatRelativeTime(positionSecs, paused)
        }

    override fun formatNextItemTime(positionSecs: Long, nextItemTitle: String?): String =
        nextItemTitle?.let {
            "${context.getString(R.string.GlobalNextItem)} $it"
        } ?: super.formatRelativeTime(positionSecs, false)
}

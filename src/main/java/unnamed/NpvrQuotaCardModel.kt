/*
 * Each bind first runs the base presenter's binding, then fills the card's title and subtitle from
 * the quota.
 */
package unnamed

import android.view.View
import android.widget.TextView
import dk.torletro.navigation.ui.npvr.ContentNpvrQuota
import yiuo.mobile.tv.R

/** The recordings quota card: the hours recorded of the hours allowed, and how many recordings. */
class NpvrQuotaCardModel(private val quota: ContentNpvrQuota) :
    ContentPresenter("npvrQuota", R.layout.npvr_quota_card), ContentPresenter.Item {
    override fun bind(view: View) {
        super.bind(view)
        // The count both picks the plural form and fills it, so 1 and 5 can use different
        // wordings.
        view.findViewById<TextView>(R.id.title).text =
            view.resources.getQuantityString(R.plurals.NpvrQuotaRecordings, quota.numberOfRecordings, quota.numberOfRecordings)
        view.findViewById<TextView>(R.id.subtitle).text =
            String.format(java.util.Locale.ROOT, "%.1f / %d h", quota.currentlyRecordedHours, quota.recordedHoursQuota)
    }
}

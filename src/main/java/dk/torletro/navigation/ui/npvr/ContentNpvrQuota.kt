package dk.torletro.navigation.ui.npvr

import unnamed.ContentItem
import unnamed.NpvrQuota

/**
 * A class that represents the content of a recorded quota
 */
class ContentNpvrQuota(
    npvrQuota: NpvrQuota
) : ContentItem {
    /**
     * Quota entries carry no identity or title, so every instance shares the same empty id.
     */
    override val id: String = ""
    override val title: String = ""
    val backdropUrl: String? = null
    val recordedHoursQuota = npvrQuota.recordedHoursQuota
    val currentlyRecordedHours = npvrQuota.currentlyRecordedHours
    val numberOfRecordings = npvrQuota.numberOfRecordings
    val coverUrl: String = ""
}

/*
 * Active device row data and the order the list is sorted in.
 */
package dk.torletro.settings.ui.manageaccount.activedevices

import dk.torletro.device.api.model.DeviceDisplayType
import dk.torletro.settings.utils.GetLastActiveTime

/** One row of the active devices page; lastActive counts lastActiveType units. */
data class ActiveDeviceItem(
    val deviceId: String,
    val isCurrent: Boolean,
    val isPrimary: Boolean,
    val displayType: DeviceDisplayType,
    val deviceName: String,
    val lastActiveType: GetLastActiveTime.Time,
    val lastActive: Int,
    val isLocked: Boolean,
)

/** This device first, then the most recently active. */
class ActiveDeviceComparator : Comparator<ActiveDeviceItem> {
    /**
     * false sorts before true, so negating isCurrent puts this device first. Ties go by unit in
     * MINUTES, HOURS, DAYS order, then by the smaller count, e.g. 5 minutes, then 2 hours, then 1
     * day.
     */
    override fun compare(a: ActiveDeviceItem, b: ActiveDeviceItem): Int =
        compareBy<ActiveDeviceItem>({ !it.isCurrent }, { it.lastActiveType }, { it.lastActive }).compare(a, b)
}

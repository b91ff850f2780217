/*
 * Each create call returns a fresh Calendar in timeZone, set to ServerClock's current time rather
 * than the device clock.
 */
package unnamed

import java.util.Calendar
import java.util.TimeZone

/**
 * Calendars of the TV guide: Copenhagen time, set to the backend's clock.
 */
object CalendarFactory {
    @JvmField
    val timeZone: TimeZone = EpgRepository.COPENHAGEN_TIME_ZONE

    @JvmStatic
    fun create(): Calendar = Calendar.getInstance(timeZone).apply { timeInMillis = ServerClock.millis() }
}

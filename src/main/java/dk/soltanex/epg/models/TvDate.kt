package dk.soltanex.epg.models

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Equality and hashCode depend only on the calendar day in the default time zone.
 */
class TvDate : Date(), Serializable{
    override fun equals(other: Any?): Boolean {
        return other is TvDate && DATE_FORMAT.format(this) == DATE_FORMAT.format(other)
    }

    override fun hashCode(): Int {
        return DATE_FORMAT.format(this).hashCode()
    }

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    }
}

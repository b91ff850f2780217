package dk.torletro.epgservice.models

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TvDate : Date(), Serializable {

    /**
     * Compares only the yyyy-MM-dd day, so two different times on the same day are equal, and
     * hashCode is taken from the same day.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TvDate) {
            val formattedThis = DATE_FORMAT.format(this)
            val formattedOther = DATE_FORMAT.format(other)
            return formattedThis == formattedOther
        }
        return false
    }

    override fun hashCode(): Int {
        return DATE_FORMAT.format(this).hashCode()
    }

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    }
}

/*
 * Turns the cache-control max-age and age headers into an absolute expiry in milliseconds. It
 * falls back to now plus ten minutes when either header is missing, and returns 0 on unparsable
 * numbers.
 */
package dk.soltanex.epg.api.torletro

import dk.soltanex.epg.api.ExpirationDateCalculator
import okhttp3.Headers
import java.util.concurrent.TimeUnit

class TorleTroExpirationDateCalculator : ExpirationDateCalculator {

    override fun calculate(now: Long, headers: Headers): Long {
        return try {
            val maxAge = headers["cache-control"]?.removePrefix("public, max-age=")?.trim()?.toLong()
            val age = headers["age"]?.trim()?.toLong()
            if (maxAge != null && age != null) {
                // For example, max-age=600 and age=120 give now + 480000.
                now + TimeUnit.SECONDS.toMillis(maxAge - age)
            } else {
                now + TimeUnit.MINUTES.toMillis(10)
            }
        } catch (e: NumberFormatException) {
            0L
        }
    }

}

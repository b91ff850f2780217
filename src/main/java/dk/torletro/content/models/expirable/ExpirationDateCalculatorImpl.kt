/*
 * Turns HTTP caching headers into absolute expiry timestamps on a server clock. getExpirationDate
 * takes the remaining max-age, raises it to a minimum duration if it is shorter, and adds the
 * server's current time. isValid checks a stored date against that same clock.
 */
package dk.torletro.content.models.expirable

import java.util.concurrent.TimeUnit
import kotlin.math.max

import okhttp3.Headers

import unnamed.ServerClock

class ExpirationDateCalculatorImpl(
        private val serverTime: ServerClock,
        private val defaultMinimumExpirationDurationMs: Long
) : ExpirationDateCalculator {

    /**
     * Parse the cache-control header and age header to calculate the expiration in millis.
     * Cache = { "cache-control" = "public, max-age=86400" }
     * Age Header = { "age" = "43200" }
     * The expiration duration should be 86400 - 43200 = 43200 seconds
     */
    private fun parseExpirationDurationMs(headers: Headers): Long {
        return try {
            // Only a value that starts with exactly this prefix can parse; something like
            // "no-cache" leaves non-digits, throws, and the catch returns 0.
            val cacheControl = headers[HEADERS_CACHE_CONTROL]?.removePrefix(HEADERS_CACHE_CONTROL_PREFIX)?.trim()?.toLong() ?: 0L
            val age = headers[HEADERS_AGE]?.trim()?.toLong() ?: 0L
            TimeUnit.SECONDS.toMillis(max(0L, cacheControl - age))
        } catch (e: NumberFormatException) {
            0L
        }
    }

    override fun getExpirationDate(headers: Headers, minimumExpirationDurationMs: Long?): Long {
        val durationMs = minimumExpirationDurationMs ?: defaultMinimumExpirationDurationMs
        // Headers giving 43200 s with a minimum of 3600000 ms yield 43200000 ms, while missing
        // headers yield the minimum.
        val expirationDurationMs = max(parseExpirationDurationMs(headers), durationMs)
        return serverTime.currentTimeMillis() + expirationDurationMs
    }

    override fun isValid(expirationDateInMillis: Long): Boolean =
        expirationDateInMillis > serverTime.currentTimeMillis()

    companion object {
        const val HEADERS_AGE = "age"
        const val HEADERS_CACHE_CONTROL = "cache-control"
        private const val HEADERS_CACHE_CONTROL_PREFIX = "public, max-age="
    }
}

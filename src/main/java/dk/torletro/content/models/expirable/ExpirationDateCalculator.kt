package dk.torletro.content.models.expirable

import okhttp3.Headers

/**
 * The result is now plus the larger of the header-derived max-age and the minimum duration, so it
 * is never earlier than now plus that minimum.
 */
interface ExpirationDateCalculator {

    /**
     * Calculates the expiration date in millis since from Http headers,
     * using the max age time offset as expiration grace period,
     * compared to minimumExpirationDurationMs. If max age is smaller than minimumExpirationDurationMs
     * then use minimumExpirationDurationMs.
     * If minimumExpirationDurationMs is null then the default minimum duration is used.
     *
     * @param headers The headers from Http request
     * For headers which does not have max age, use the minimumExpirationDurationMs
     */
    fun getExpirationDate(headers: Headers, minimumExpirationDurationMs: Long? = null): Long

    /**
     * Returns true if the given [expirationDateInMillis] is later than the current time
     */
    fun isValid(expirationDateInMillis: Long): Boolean
}

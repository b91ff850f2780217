/*
 * A single-method contract; callers pass the request time, so every implementation measures from
 * the same moment.
 */
package dk.soltanex.epg.api

import okhttp3.Headers

/**
 * Works out when a cached EPG answer expires, in millis, from the time of the request and the
 * answer's headers.
 */
interface ExpirationDateCalculator {
    fun calculate(now: Long, headers: Headers): Long
}

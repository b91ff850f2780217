/*
 * Outcome of a playback event call: a success flag plus an optional error code and message.
 */
package dk.torletro.concurrency.api.events.v2

import androidx.annotation.Keep

@Keep
data class ResponseEventApiModel (
        val success : Boolean,
        val errorCode : String?,
        val errorMessage : String?
)

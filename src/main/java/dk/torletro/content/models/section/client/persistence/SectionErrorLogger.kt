/*
 * Writes errors from section reads to the Android error log; getSection passes the shared instance
 * to doOnError.
 */
package dk.torletro.content.models.section.client.persistence

import android.util.Log
import unnamed.ErrorConsumer

internal class SectionErrorLogger<T> : ErrorConsumer {
    override fun onError(error: Any) {
        // Throws ClassCastException unless error is a Throwable.
        Log.e("SectionClientRoomImpl", "Error getting sections: " + (error as Throwable).message)
    }

    companion object {
        val instance = SectionErrorLogger<SectionErrorLogger<*>>()
    }
}

/*
 * Deletes a recording through the API and turns the response into either completion or an error.
 */
package unnamed

import dk.soltanex.npvr.data.api.NpvrApiService
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import okhttp3.ResponseBody
import retrofit2.Response

class NpvrRepository(
    val api: NpvrApiService
) {
    /**
     * Uses only the first response of the API stream, and an unsuccessful one becomes an
     * IllegalStateException.
     */
    fun deleteRecording(recordId: String): SingleFlatMapCompletable<Response<ResponseBody>> =
        SingleFlatMapCompletable(api.deleteRecording(recordId).firstOrError()) { response ->
            if (!response.isSuccessfulResponse()) {
                Completable.error(IllegalStateException("npvr:recordings failed to delete recording"))
            } else {
                Completable.complete()
            }
        }

    companion object {
        private fun Response<*>.getActualHttpStatus(): Int? =
            raw().headers.get("actual-http-status")?.toIntOrNull()

        /**
         * The raw status must succeed, and a numeric actual-http-status header must lie in
         * 200..299; for example, raw 200 with header 404 fails.
         */
        fun Response<*>.isSuccessfulResponse(): Boolean =
            raw().isSuccessful && (getActualHttpStatus()?.let { it in 200..299 } ?: true)
    }
}

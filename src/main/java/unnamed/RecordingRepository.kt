package unnamed

import dk.soltanex.npvr.data.api.model.NpvrQuotaApiModel
import dk.soltanex.npvr.data.api.model.NpvrRecordingApiModel
import dk.soltanex.npvr.domain.model.NpvrError
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import unnamed.NpvrRepository.Companion.isSuccessfulResponse

/**
 * The user's cloud recordings (NPVR): record a program or a series, keep, delete, and the quota.
 * Failures come as the NpvrError that names them.
 */
class RecordingRepository(@JvmField val npvrRepository: NpvrRepository) {
    private val api get() = npvrRepository.api

    /** All recordings, newest program first, as the service lists them. */
    fun loadRecordings(): Single<List<NpvrRecordingApiModel>> =
        api.getRecordings().body { NpvrError.GetRecordings() }.map { it.Records }

    /** The recordings of one series. */
    fun loadSeriesRecordings(seriesId: String): Single<List<NpvrRecordingApiModel>> =
        api.getRecordingsBySeriesId(seriesId).body { NpvrError.GetRecordings() }.map { it.Records }

    /** The ids of the series that are recorded as they air. */
    fun loadRecordedSeries(): Single<List<String>> =
        api.getSeriesRecordings().body { NpvrError.GetRecordings() }.map { list -> list.Series.map { it.SeriesID } }

    /** Records a program; with autoDelete the service may delete it when the quota is reached. */
    fun record(eventId: String, autoDelete: Boolean): Completable =
        api.createRecording(eventId, autoDelete).done { NpvrError.StartRecording(it) }

    /** Records every episode of the series as it airs, or stops doing so. */
    fun recordSeries(seriesId: String, enabled: Boolean): Completable =
        api.setSeriesRecording(seriesId, enabled).done { if (enabled) NpvrError.StartRecording(it) else NpvrError.DisableSeriesRecording() }

    fun deleteRecording(recordId: String): Completable =
        npvrRepository.deleteRecording(recordId).onErrorResumeNext { Completable.error(NpvrError.DeleteRecording()) }

    /** Deletes the recorded episodes of a series. */
    fun deleteSeriesRecording(seriesId: String): Completable =
        api.deleteSeriesRecording(seriesId).done { NpvrError.DeleteSeriesRecording() }

    /** A kept recording is not deleted when the quota is reached. */
    fun keepRecording(recordId: String, keep: Boolean): Completable =
        api.keepRecording(recordId, keep).done { NpvrError.KeepRecordings() }

    fun getQuota(): Single<NpvrQuotaApiModel> = api.getPvrQuota().body { NpvrError.GetPvrQuota() }

    /** All recordings as My page shows them, the newest program first; each knows whether its series is recorded. */
    fun observeRecordings(): Single<List<NpvrProgram>> =
        loadRecordedSeries().flatMap { series ->
            loadRecordings().map { list -> list.map { NpvrProgram.from(it, it.SeriesID in series) }.sortedByDescending { it.begin } }
        }

    companion object {
        /** The HTTP status that failed the call: the actual-http-status header's, else the response's. */
        private fun Response<*>.failedStatus(): Int =
            headers()["actual-http-status"]?.toIntOrNull()?.takeIf { it !in 200..299 } ?: code()

        private fun <T> Observable<Response<T>>.body(error: (Int?) -> Throwable): Single<T> =
            firstOrError().onErrorResumeNext { Single.error(error(null)) }.flatMap { response ->
                val body = response.body()
                if (response.isSuccessfulResponse() && body != null) Single.just(body) else Single.error(error(response.failedStatus()))
            }

        private fun <T> Observable<Response<T>>.done(error: (Int?) -> Throwable): Completable =
            firstOrError().onErrorResumeNext { Single.error(error(null)) }.flatMapCompletable { response ->
                if (response.isSuccessfulResponse()) Completable.complete() else Completable.error(error(response.failedStatus()))
            }
    }
}

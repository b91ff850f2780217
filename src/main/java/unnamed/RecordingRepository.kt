/*
 * Wraps the nPVR API observables into Singles and Completables. Each failure becomes an NpvrError
 * that carries the failed HTTP status where one exists. Reads of recordings, recorded series and
 * quota fall back to the cache when the call errors, and write back to it on success. The cache is
 * optional, and without one these reads only pass through. observeRecordings joins the
 * recorded-series ids with the recordings, and getRecording builds on it.
 */
package unnamed

import dk.soltanex.npvr.data.api.model.ArtworkNpvrLogosApiModel
import dk.soltanex.npvr.data.api.model.ArtworkNpvrProgramApiModel
import dk.soltanex.npvr.data.api.model.NpvrPlayingUrlApiModel
import dk.soltanex.npvr.data.api.model.NpvrProgramApiModel
import dk.soltanex.npvr.data.api.model.NpvrQuotaApiModel
import dk.soltanex.npvr.data.api.model.NpvrRecordingListApiModel
import dk.soltanex.npvr.data.api.model.NpvrSeriesApiModel
import dk.soltanex.npvr.data.api.model.NpvrSeriesListApiModel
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
/**
 * The user's recordings from the recordings service; the recordings, the series recorded and the
 * quota are kept in the recordings cache (NpvrDatabase), which answers while the service can't be
 * reached.
 */
class RecordingRepository(
    @JvmField val npvrRepository: NpvrRepository,
    private val cache: NpvrDao? = null,
    featureConfig: FeatureConfigReader? = null,
) {
    /** The start's quota check (QuotaCheckTask): in fallback mode it takes the stored quota, else a fresh one kept here. */
    @JvmField val featureFlags = FeatureFlag(featureConfig, dk.soltanex.features.domain.CommonFeatureConfig.Fallback)
    /**
     * Both helpers receive this repository, so their calls go back through loadRecordings and
     * getQuota with the same cache rules.
     */
    @JvmField val quotaStore = QuotaStore(cache, QuotaStore.Source(this))
    @JvmField val pvrClient = PvrClient(this)

    /**
     * A getter, so npvrRepository.api is read on every call rather than once at construction.
     */
    private val api get() = npvrRepository.api

    /** All recordings, newest program first, as the service lists them. */
    fun loadRecordings(): Single<List<NpvrRecordingApiModel>> =
        api.getRecordings()
            .orCached { cache?.getRecordings()?.takeIf { it.isNotEmpty() }?.let { NpvrRecordingListApiModel(it.size, it.map(::toApiModel)) } }
            .body { NpvrError.GetRecordings() }.map { it.Records }
            .doOnSuccess { list -> cache?.insertRecordings(list.map(::toRoomModel)) }

    /** The recordings of one series. */
    fun loadSeriesRecordings(seriesId: String): Single<List<NpvrRecordingApiModel>> =
        api.getRecordingsBySeriesId(seriesId).body { NpvrError.GetRecordings() }.map { it.Records }

    /** The ids of the series that are recorded as they air. */
    fun loadRecordedSeries(): Single<List<String>> =
        api.getSeriesRecordings()
            .orCached { cache?.getSeriesIds()?.let { ids -> NpvrSeriesListApiModel(ids.size, ids.map { NpvrSeriesApiModel(it) }) } }
            .body { NpvrError.GetRecordings() }.map { list -> list.Series.map { it.SeriesID } }
            .doOnSuccess { ids -> cache?.insertSeries(ids) }

    /** Records a program; with autoDelete the service may delete it when the quota is reached. */
    fun record(eventId: String, autoDelete: Boolean): Completable =
        api.createRecording(eventId, autoDelete).done { NpvrError.StartRecording(it) }

    /** Records every episode of the series as it airs, or stops doing so. */
    fun recordSeries(seriesId: String, enabled: Boolean): Completable =
        api.setSeriesRecording(seriesId, enabled).done { if (enabled) NpvrError.StartRecording(it) else NpvrError.DisableSeriesRecording() }

    /**
     * Unlike the other writes, this goes through npvrRepository.deleteRecording, and any failure
     * becomes DeleteRecording with no status.
     */
    fun deleteRecording(recordId: String): Completable =
        npvrRepository.deleteRecording(recordId).onErrorResumeNext { Completable.error(NpvrError.DeleteRecording()) }

    /** Deletes the recorded episodes of a series. */
    fun deleteSeriesRecording(seriesId: String): Completable =
        api.deleteSeriesRecording(seriesId).done { NpvrError.DeleteSeriesRecording() }

    /** A kept recording is not deleted when the quota is reached. */
    fun keepRecording(recordId: String, keep: Boolean): Completable =
        api.keepRecording(recordId, keep).done { NpvrError.KeepRecordings() }

    /**
     * A cached quota answers only when the call errors. A successful answer is stored as row id 0
     * with a count of 0, the same shape PvrQuotaFunction builds.
     */
    fun getQuota(): Single<NpvrQuotaApiModel> =
        api.getPvrQuota()
            .orCached { cache?.getQuota()?.let { NpvrQuotaApiModel(it.recordedHoursQuota, it.currentlyRecordedHours) } }
            .body { NpvrError.GetPvrQuota() }
            .doOnSuccess { cache?.setQuota(NpvrQuotaRoomModel(0, it.RecordedHoursQuota, it.CurrentlyRecordedHours, 0)) }

    /** All recordings as My page shows them, the newest program first; each knows whether its series is recorded. */
    fun observeRecordings(): Single<List<NpvrProgram>> =
        loadRecordedSeries().flatMap { series ->
            loadRecordings().map { list -> list.map { NpvrProgram.from(it, it.SeriesID in series) }.sortedByDescending { it.begin } }
        }

    /** A program's recording (by its event id); an error when it isn't recorded. */
    fun getRecording(eventId: String): Single<NpvrProgram> = observeRecordings().map { list -> list.first { it.id == eventId } }

    /** A program's recording among the user's recordings, as its series' recordings hold it; Default without one. */
    fun getSeriesRecording(eventId: String, seriesId: String): Single<SeriesRecording> =
        loadRecordings().map { list -> list.firstOrNull { it.EventID == eventId }?.let { SeriesRecording.Recorded(it.RecordID, seriesId) } ?: SeriesRecording.Default }

    /**
     * orCached is applied before body or done, so a cache hit becomes a success Response and goes
     * through the same checks as a fresh answer. A null from the cache lambda, such as an empty
     * cached recordings list, lets the original error go on.
     */
    companion object {
        /** Without an answer of the service, the cached value (if any) as its answer. */
        private fun <T : Any> Observable<Response<T>>.orCached(cached: () -> T?): Observable<Response<T>> =
            onErrorResumeNext { error: Throwable -> cached()?.let { Observable.just(Response.success(it)) } ?: Observable.error(error) }

        /**
         * Flattens an API recording into a cache row for insertRecordings. Missing dash URLs
         * become empty strings. The program id is also passed as a string. The image URL is passed
         * both as a non-null value (empty when absent) and as a nullable one.
         */
        private fun toRoomModel(recording: NpvrRecordingApiModel): NpvrRecordingRoom = with(recording.CustomerDefinedParameters) {
            NpvrRecordingRoom(
                recording.EventID, recording.ExpirationDateTime, recording.RecordID, recording.SeriesID, recording.Status, recording.ToKeep,
                recording.AdaptedPlayingUrl.dash.orEmpty(), recording.PlayingURL_HTTP.dash.orEmpty(),
                NpvrProgramRoomModel(
                    id, duration, archive, begin, end, expiresFromArchive, seriesId, seriesChannelId, channelName, channelId, tvdate,
                    description, genre, genreId, subGenre, episodeId, seriesName, imagePrefixSecure, id.toString(), title,
                    image?.url.orEmpty(), null, image?.url, logos?.small_seapp, null,
                ),
            )
        }

        /**
         * Rebuilds an API recording from a cache row so cached data can stand in for a service
         * answer. The image and logo wrappers are created only when a URL is stored.
         */
        private fun toApiModel(recording: NpvrRecordingRoom): NpvrRecordingApiModel = with(recording.npvrProgram) {
            NpvrRecordingApiModel(
                NpvrProgramApiModel(
                    programId, title, duration, archive, begin, end, expiresFromArchive, seriesId, seriesChannelId, channelName, channelId,
                    tvDate, description, genre, genreId, subGenre, episodeId, imageUrl?.let { ArtworkNpvrProgramApiModel(it) },
                    logoUrl?.let { ArtworkNpvrLogosApiModel(it) }, seriesName, imagePrefixSecure,
                ),
                recording.eventId, recording.expirationDate, recording.recordId, recording.seriesId, recording.status, recording.toKeep,
                NpvrPlayingUrlApiModel(recording.adaptedPlayingUrl), NpvrPlayingUrlApiModel(recording.playingUrlHttp),
            )
        }

        /** The HTTP status that failed the call: the actual-http-status header's, else the response's. */
        private fun Response<*>.failedStatus(): Int =
            headers()["actual-http-status"]?.toIntOrNull()?.takeIf { it !in 200..299 } ?: code()

        /**
         * Turns the first response into its body. A stream error, or an empty stream through
         * firstOrError, becomes error(null). A non-success response becomes error with the failed
         * status; for example, a 500 without the header fails with 500.
         */
        private fun <T> Observable<Response<T>>.body(error: (Int?) -> Throwable): Single<T> =
            firstOrError().onErrorResumeNext { Single.error(error(null)) }.flatMap { response ->
                val body = response.body()
                // A successful response with a null body still fails, and then carries 200 when no
                // header says otherwise.
                if (response.isSuccessfulResponse() && body != null) Single.just(body) else Single.error(error(response.failedStatus()))
            }

        /**
         * Works like body but ignores the body, so a successful response with no body still
         * completes.
         */
        private fun <T> Observable<Response<T>>.done(error: (Int?) -> Throwable): Completable =
            firstOrError().onErrorResumeNext { Single.error(error(null)) }.flatMapCompletable { response ->
                if (response.isSuccessfulResponse()) Completable.complete() else Completable.error(error(response.failedStatus()))
            }
    }
}

/** A program's recording as one of its series' recordings (SynopsisUseCase); [Default]: not recorded. */
sealed class SeriesRecording {
    object Default : SeriesRecording()
    /**
     * Holds the matched recording's RecordID and the series id passed to getSeriesRecording, not
     * one read from the recording.
     */
    data class Recorded(val recordId: String, val seriesId: String) : SeriesRecording()
}

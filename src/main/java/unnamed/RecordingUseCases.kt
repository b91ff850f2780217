/*
 * Each use case awaits one RecordingRepository Completable inside a coroutine. runCatching turns
 * any error into a failed Result instead of throwing. Stopping a recording and locking one need a
 * record id. They first load every recording and look up the event id. That lookup fails the use
 * case when the event is not listed.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/*
 * The details page's recording actions (EventInteractor's record, stop, delete and keep steps), each
 * a call of the user's nPVR recordings (RecordingRepository).
 */

/** The recording of a program (by its event id), as the recordings service lists it. */
private suspend fun RecordingRepository.recordIdOf(assetId: String): String =
    loadRecordings().await().first { it.EventID == assetId }.RecordID

/** Records a program. */
class ProgramRecordingRequest(dispatcher: CoroutineDispatcher, private val recordings: RecordingRepository) :
    UseCase<ProgramRecordingRequest.Params, kotlin.Unit>(dispatcher) {
    data class Params(val assetId: String, val assetName: String)

    /**
     * autoDelete is false, so the service is not allowed to delete this recording when the quota
     * is reached.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = runCatching { recordings.record(params.assetId, false).await() }
}

/** Records a series as it airs. */
class SeriesRecordingRequest(dispatcher: CoroutineDispatcher, private val recordings: RecordingRepository) :
    UseCase<SeriesRecordingRequest.Params, kotlin.Unit>(dispatcher) {
    data class Params(val seriesChannelId: String, val assetName: String)

    /**
     * The series channel id is passed as the series id, with enabled set to true.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = runCatching { recordings.recordSeries(params.seriesChannelId, true).await() }
}

/** Stops a program's recording (scheduled or in progress): the recording goes. */
class ActionButtonUseCase(dispatcher: CoroutineDispatcher, private val recordings: RecordingRepository) :
    UseCase<ActionButtonUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val assetId: String, val assetName: String)

    /**
     * Two calls in order: a full recordings load to find the RecordID for the event id, then the
     * delete. If the event has no recording, first throws NoSuchElementException into the Result.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = runCatching {
        recordings.deleteRecording(recordings.recordIdOf(params.assetId)).await()
    }
}

/** Stops recording a series as it airs. */
class ProgramEpisodeUseCase(dispatcher: CoroutineDispatcher, private val recordings: RecordingRepository) :
    UseCase<ProgramEpisodeUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val seriesChannelId: String, val assetName: String)

    /**
     * Makes the same series call as SeriesRecordingRequest with enabled false, so a failure
     * becomes DisableSeriesRecording in the repository.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = runCatching { recordings.recordSeries(params.seriesChannelId, false).await() }
}

/** Deletes a finished recording. */
class DeleteRecordingUseCase(dispatcher: CoroutineDispatcher, private val recordings: RecordingRepository) :
    UseCase<DeleteRecordingUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val assetId: String, val assetName: String, val recordingId: String)

    /**
     * The record id is already given, so unlike ActionButtonUseCase no recordings load is needed.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = runCatching { recordings.deleteRecording(params.recordingId).await() }
}

/** Deletes a series' recorded episodes. */
class DeleteSeriesRecordingUseCase(dispatcher: CoroutineDispatcher, private val recordings: RecordingRepository) :
    UseCase<DeleteSeriesRecordingUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val seriesChannelId: String, val assetName: String)

    /**
     * The series channel id serves as the series id for the delete.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = runCatching { recordings.deleteSeriesRecording(params.seriesChannelId).await() }
}

/** Keeps a recording (locked: not deleted when the quota is reached) or lets it go. */
class LockRecordingUseCase(dispatcher: CoroutineDispatcher, private val recordings: RecordingRepository) :
    UseCase<LockRecordingUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val assetId: String, val assetName: String, val lockStatusToSet: Boolean)

    /**
     * Looks up the record id as ActionButtonUseCase does, then sets keep to lockStatusToSet: true
     * keeps the recording, false releases it.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = runCatching {
        recordings.keepRecording(recordings.recordIdOf(params.assetId), params.lockStatusToSet).await()
    }
}

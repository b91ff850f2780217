/*
 * Locks or unlocks a recording as a suspend function over a coroutine scope. The single flag
 * lockStatusToSet is sent with the asset id and name to configProvider. The same flag also picks
 * every message text on both the success and the failure path.
 */
package dk.torletro.synopsis.domain

import app.mobile.tv.R
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger
import unnamed.LockRecordingUseCase

/** Locks or unlocks a recording and reports the outcome. */
internal class EventInteractorReduceClosure14(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.LockRecording
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With lockStatusToSet true, success sends the lock title after reducing the side effect,
        // and failure logs "Failed to lock recording". With it false, the unlock titles are used
        // and the empty-or-"un" prefix turns the log text into "Failed to unlock recording".
        interactor.configProvider(
            LockRecordingUseCase.Params(
                action.assetId,
                action.assetName,
                action.lockStatusToSet
            )
        ).fold(
            onSuccess = {
                interactor.reduce(action.sideEffectEvent)
                if (action.lockStatusToSet) interactor.sendEpisodeSelected(R.string.NpvrLockRecordingTitle)
                else interactor.sendEpisodeSelected(R.string.NpvrUnlockRecordingTitle)
            },
            onFailure = { throwable ->
                if (action.lockStatusToSet) interactor.sendEpisodeSelected(R.string.NpvrLockRecordingFailedTitle)
                else interactor.sendEpisodeSelected(R.string.NpvrUnlockRecordingFailedTitle)
                AppLogger.logException(
                    Exception(
                        "Failed to ${if (action.lockStatusToSet) "" else "un"}lock recording - assetId = ${action.assetId} - assetName = ${action.assetName}",
                        throwable
                    )
                )
            }
        )
    }
}

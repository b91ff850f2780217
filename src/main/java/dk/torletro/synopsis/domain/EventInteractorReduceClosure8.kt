/*
 * Requests a recording of one program through the interactor's player gateway, using the action's
 * asset id and name, then reports a success or failure title string through the interactor.
 */
package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import unnamed.ProgramRecordingRequest
import yiuo.mobile.tv.R

internal class EventInteractorReduceClosure8(
    private val interactor: EventInteractor,
    private val program: SynopsisAction.RecordProgram
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = interactor.playerGateway.execute(ProgramRecordingRequest.Params(program.assetId, program.assetName))
        val error = result.exceptionOrNull()
        if (error == null) {
            // Only on success is the action's side-effect event reduced, before the started title
            // is sent.
            interactor.reduce(program.sideEffectEvent)
            interactor.sendEpisodeSelected(R.string.NpvrRecordProgramStartedTitle)
        } else {
            Logger.d(Exception("Failed to record program - assetId = ${program.assetId} - assetName = ${program.assetName}", error))
            interactor.sendEpisodeSelected(R.string.NpvrRecordProgramStartedFailedTitle)
        }
    }
}

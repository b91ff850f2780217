/*
 * Maps one progress update to a short flow of intents. A completed playback yields only a load or
 * reload intent and drops the progress update. Buffering yields the update followed by an
 * action-button refresh, built from the use case's stored asset and type. Any other state passes
 * just the update through.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisIntent
import dk.torletro.synopsis.SynopsisMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

internal class LoadViewStateUseCaseGetUpdateProgressEventFlowClosure(
    private val useCase: LoadViewStateUseCase,
) : suspend (SynopsisIntent.UpdateProgress) -> Flow<SynopsisIntent> {
    override suspend fun invoke(updateProgress: SynopsisIntent.UpdateProgress): Flow<SynopsisIntent> {
        val intents = ArrayList<SynopsisIntent>()
        val playbackState = updateProgress.action
        if (playbackState.isCompleted) {
            // A finished program reloads the full synopsis; a finished VOD asset renders the page
            // again from the loaded asset (no refetch).
            val nextIntent = when (playbackState) {
                is SynopsisAction.PlaybackState.LiveAsset -> SynopsisIntent.Load(
                    SynopsisAction.LoadViewState(useCase._assetId, useCase._assetType, SynopsisMode.FULL, false),
                )
                is SynopsisAction.PlaybackState.VodAsset -> SynopsisIntent.Reload(
                    SynopsisAction.ReloadViewState(false),
                )
            }
            intents.add(nextIntent)
        } else if (playbackState.isBuffering) {
            // asFlow emits the list in insertion order, so collectors receive the progress update
            // before the button update.
            intents.add(updateProgress)
            intents.add(
                SynopsisIntent.UpdateActionButtons(
                    SynopsisAction.ButtonAction.SynopsisButtons(useCase._asset, useCase._assetType),
                ),
            )
        } else {
            intents.add(updateProgress)
        }
        return intents.asFlow()
    }
}

/*
 * Combines two successive VOD samples: after the use case's setTransitionFlag step, the newer
 * sample is marked completed from its asset id and returned as the same object.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.domain.usecase.ContinuousUpdateProgressUseCase.Companion.setTransitionFlag
import dk.torletro.synopsis.SynopsisAction.PlaybackState.VodAsset
import unnamed.ProgressInputData

internal class ContinuousUpdateProgressUseCaseExecuteClosure1x8(
    private val useCase: ContinuousUpdateProgressUseCase,
    private val run: ContinuousUpdateProgressUseCase.Params
) :
    suspend (VodAsset, VodAsset) -> VodAsset {
    override suspend operator fun invoke(prev: VodAsset, curr: VodAsset): VodAsset {
        useCase.setTransitionFlag(prev, curr)
        val vodInput = run.progressInputData as ProgressInputData.Duration
        // A sample for the asset requested in the run's Duration input stays incomplete; any other
        // asset id counts as completed.
        curr.isCompleted = curr.assetId != vodInput.assetId
        return curr
    }
}

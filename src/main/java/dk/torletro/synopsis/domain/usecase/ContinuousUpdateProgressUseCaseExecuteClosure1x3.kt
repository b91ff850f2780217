/*
 * Combines two successive live progress samples: it calls the use case's setTransitionFlag on the
 * pair, then marks the newer sample completed and returns that same object.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.domain.usecase.ContinuousUpdateProgressUseCase.Companion.setTransitionFlag
import dk.torletro.synopsis.SynopsisAction.PlaybackState.LiveAsset

internal class ContinuousUpdateProgressUseCaseExecuteClosure1x3(
    private val useCase: ContinuousUpdateProgressUseCase
) :
    suspend (LiveAsset, LiveAsset) -> LiveAsset {
    override suspend operator fun invoke(prev: LiveAsset, curr: LiveAsset): LiveAsset {
        useCase.setTransitionFlag(prev, curr)
        // Completed at 100 percent, or when progress leaves 0; prev 0 and curr 5 gives true, prev
        // 40 and curr 60 gives false.
        curr.isCompleted = (curr.percentage == 100) ||
            (prev.percentage == 0 && curr.percentage > 0)
        return curr
    }
}

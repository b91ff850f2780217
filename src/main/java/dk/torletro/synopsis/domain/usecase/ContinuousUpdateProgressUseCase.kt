package dk.torletro.synopsis.domain.usecase

import dk.soltanex.progress.ProgressCache
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisIntent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import unnamed.ContentProgress
import unnamed.FlowUseCase
import unnamed.ProgressInputData
import unnamed.WatchProgressRepository

/**
 * Emits the progress updates (UpdateProgress intents) of the asset named in Params; the flow body
 * runs on the dispatcher passed to FlowUseCase.
 */
class ContinuousUpdateProgressUseCase constructor(
    dispatcher: CoroutineDispatcher,
    val progressTracker: ProgressCache,
    val repository: WatchProgressRepository
) : FlowUseCase<ContinuousUpdateProgressUseCase.Params, SynopsisIntent.UpdateProgress>(dispatcher) {

    /**
     * A broadcast's progress from its times, again at each tick; a stored asset's progress as
     * stored, then as it changes. Each is marked started or completed against the one before.
     */
    override fun execute(params: Params): Flow<SynopsisIntent.UpdateProgress> = when (params.progressInputData) {
        is ProgressInputData.Range -> ContinuousUpdateProgressUseCaseExecuteLambdaInlinedMapClosure5x2(
            ContinuousUpdateProgressUseCaseExecuteLambdaInlinedMapClosure5x1(range.asFlow().onEach(ContinuousUpdateProgressUseCaseExecuteClosure1x1()), this, params)
                .runningReduce(ContinuousUpdateProgressUseCaseExecuteClosure1x3(this))
        )
        is ProgressInputData.Duration -> ContinuousUpdateProgressUseCaseExecuteLambdaInlinedMapClosure5x4(
            ContinuousUpdateProgressUseCaseExecuteLambdaInlinedMapClosure5x3(
                merge(flow(ContinuousUpdateProgressUseCaseExecuteClosure1x5(this, params)), repository.progressUpdates().filterRequestedAssets(params)),
                params
            ).runningReduce(ContinuousUpdateProgressUseCaseExecuteClosure1x8(this, params))
        )
    }

    // Passes on only the progress updates of the requested assets
    private fun Flow<ContentProgress>.filterRequestedAssets(params: Params): Flow<ContentProgress> =
        filter { (params.progressInputData as ProgressInputData.Duration).assetIds.contains(it.assetId) }

    companion object {
        /**
         * Spans every non-negative Int, 0 through 2147483647.
         */
        val range = 0..Int.MAX_VALUE
        /**
         * Ten seconds, or 10000 milliseconds.
         */
        val timeoutMillis = TimeUnit.SECONDS.toMillis(10)

        // Flags a change between no progress and some progress
        internal fun ContinuousUpdateProgressUseCase.setTransitionFlag(
            previous: SynopsisAction.PlaybackState,
            current: SynopsisAction.PlaybackState
        ) {
            // A move from 0 to 1 percent counts as a transition, but 1 to 5 does not.
            val fromZeroToProgress =
                previous.percentage == 0 && current.percentage > 0
            val fromProgressToZero =
                previous.percentage > 0 && current.percentage == 0

            // Assigned on every call, so a flag set by an earlier transition is cleared when the
            // next update stays on the same side of zero.
            current.isBuffering = (fromZeroToProgress || fromProgressToZero)
        }
    }

    data class Params(
        val progressInputData: ProgressInputData
    )

}

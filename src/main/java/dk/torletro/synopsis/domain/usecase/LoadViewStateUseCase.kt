/*
 * Turns a request for an asset into a synopsis view state. execute wraps the work in a flow,
 * loadViewState fetches the asset according to the mode, and createRenderingViewState combines the
 * fetched actions, the mapped synopsis items and a progress update flow into a loaded state.
 * Failures during the fetch or the build become an ErrorState whose text comes from
 * getErrorMessage. The details of the last successful load are stored in the underscore fields,
 * and tracking events are sent only after a synopsis has been mapped.
 */
package dk.torletro.synopsis.domain.usecase

import android.content.res.Resources
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.exception.SynopsisException
import dk.torletro.synopsis.SynopsisMode
import dk.torletro.tracking.core.PageViewTrackerEvent
import dk.torletro.tracking.core.XroadTrackerEvent
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AssetRepository
import unnamed.FlowUseCase
import unnamed.LoadMoreData
import unnamed.Logger
import unnamed.ProgressInputData
import dk.torletro.synopsis.SynopsisAction
import unnamed.SynopsisMapper
import unnamed.SynopsisViewState
import unnamed.EventListener
import unnamed.UpdateProgressEvents
import unnamed.WatchProgressRepository
import yiuo.mobile.tv.R

class LoadViewStateUseCase(
    dispatcher: CoroutineDispatcher,
    val assetRepository: AssetRepository,
    val synopsisUseCase: SynopsisUseCase,
    val continuousUpdateProgressUseCase: ContinuousUpdateProgressUseCase,
    val synopsisMapper: SynopsisMapper,
    val watchProgressRepository: WatchProgressRepository,
    val resources: Resources,
    val tracker: EventListener,
) : FlowUseCase<LoadViewStateUseCase.Action, SynopsisViewState>(dispatcher) {

    /**
     * These fields are assigned only in loadViewState's success branch, so reading any of them
     * before the first successful load throws UninitializedPropertyAccessException.
     */
    lateinit var _assetId: String
    lateinit var _assetType: AssetType
    lateinit var _synopsisMode: SynopsisMode
    lateinit var _asset: Asset

    /**
     * This builds a cold flow whose body is the closure given the action and this use case, so
     * nothing runs until the flow is collected.
     */
    override fun execute(action: Action): Flow<SynopsisViewState> =
        flow(LoadViewStateUseCaseExecuteClosure(action, this))

    suspend fun loadViewState(
        assetId: String,
        assetType: AssetType,
        mode: SynopsisMode
    ): SynopsisViewState {
        // FULL fetches the asset itself, while ARCHIVED_LIST asks for related assets with a
        // ResetLoadMore, which starts paging over from scratch.
        val result =
            when (mode) {
                SynopsisMode.FULL -> assetRepository.getAsset(parentId = assetId, assetType = assetType)
                SynopsisMode.ARCHIVED_LIST -> assetRepository.loadMoreRelatedAssets(
                    assetId = assetId,
                    assetType = assetType,
                    related = LoadMoreData.ResetLoadMore(
                        seriesId = "",
                        assetType = assetType
                    )
                )
            }

        // The fields are written before rendering begins, so they hold this load even if
        // createRenderingViewState later returns an ErrorState.
        return result.fold(
            onSuccess = { loadedAsset ->

                this@LoadViewStateUseCase._asset = loadedAsset as Asset
                this@LoadViewStateUseCase._assetId = assetId
                this@LoadViewStateUseCase._assetType = assetType
                this@LoadViewStateUseCase._synopsisMode = mode

                createRenderingViewState(
                    asset = loadedAsset,
                    assetId = assetId,
                    assetType = assetType,
                    mode = mode
                )
            },
            onFailure = { error ->
                val errorMessage =
                    "Failed to load content - assetId = $assetId - assetType = $assetType"
                Logger.d(Exception(errorMessage, error))
                SynopsisViewState.ErrorState(
                    message = getErrorMessage(error),
                    assetId = assetId,
                    assetType = assetType
                )
            }
        )
    }

    suspend fun createRenderingViewState(
        asset: Asset,
        assetId: String,
        assetType: AssetType,
        mode: SynopsisMode
    ): SynopsisViewState {
        // Everything in this block shares one catch, so a failure in action loading, mapping,
        // progress flow creation or tracking all produce the same ErrorState.
        return try {
            val actions = loadSynopsisActions(asset, assetType)
            val state = synopsisMapper.buildSynopsis(
                asset = asset,
                assetType = assetType,
                actions = actions,
                mode = mode
            )

            // The progress flow is only created here, and it does nothing until the view state's
            // consumer collects it.
            val updateProgressEvents = getUpdateProgressEventFlow(asset)

            // Tracking runs after buildSynopsis, so a synopsis that fails to map records no page
            // view.
            tracker.track(
                PageViewTrackerEvent.PageNavigatingEvent(asset.title, PageViewTrackerEvent.PageType.Synopsis)
            )
            tracker.track(
                XroadTrackerEvent.UnspecifiedXroadEvent(
                    assetId = asset.id,
                    assetType = assetType.name,
                    interactionType = XroadTrackerEvent.InteractionType.VIEW
                )
            )

            SynopsisViewState.LoadedViewState(
                items = state,
                updateProgressEventFlow = updateProgressEvents
            )
        } catch (e: Exception) {
            val exception = Exception(
                "Failed to create RenderingViewState - assetId = $assetId - assetType = $assetType",
                e
            )
            Logger.d(exception)
            SynopsisViewState.ErrorState(
                message = getErrorMessage(e),
                assetId = assetId,
                assetType = assetType
            )
        }
    }

    fun getUpdateProgressEventFlow(asset: Asset): UpdateProgressEvents {
        // The progress input is chosen by asset kind. For example, a LIVE or UPCOMING program from
        // 1000 to 4600 gets Range(1000, 4600), and any other program gets Duration 3600. A movie's
        // duration is in minutes, so 90 becomes 5,400,000 ms.
        val updateProgressInputData = when (asset) {
            is Asset.ProgramAsset ->
                when (asset.liveStatus) {
                    LiveStatus.LIVE -> ProgressInputData.Range(
                        startTime = asset.duration.start.time,
                        endTime = asset.duration.end.time
                    )
                    LiveStatus.UPCOMING -> ProgressInputData.Range(
                        startTime = asset.duration.start.time,
                        endTime = asset.duration.end.time
                    )
                    else -> ProgressInputData.Duration(
                        assetId = asset.id,
                        duration = asset.duration.end.time - asset.duration.start.time
                    )
                }
            is Asset.MovieAsset -> ProgressInputData.Duration(
                assetId = asset.id,
                duration = TimeUnit.MINUTES.toMillis(asset.duration.toLong())
            )
            is Asset.SeriesAsset -> {
                // Only the first element of the repository's result is used here, which is the
                // episode to resume.
                val nextGoingToWatch = watchProgressRepository.progressForAsset(asset = asset).first
                if (nextGoingToWatch != null) {
                    // The progress input carries the ids of every episode in every season, not
                    // just the id of the episode to resume.
                    val episodesIds =
                        asset.seasons
                            .flatMap { it.episodes }
                            .map { it.id }
                            .toSet()
                    ProgressInputData.Duration(
                        assetId = nextGoingToWatch.id,
                        duration = TimeUnit.MINUTES.toMillis(nextGoingToWatch.duration?.toLong() ?: 0L),
                        seriesEpisodeIds = episodesIds
                    )
                } else {
                    // If there is no episode to resume, progress is tracked against the series
                    // itself with zero duration.
                    ProgressInputData.Duration(assetId = asset.id, duration = 0L)
                }
            }
            else -> ProgressInputData.Duration(assetId = asset.id, duration = 0L)
        }

        // flowOn moves the upstream progress work onto the dispatcher of the continuous progress
        // use case, no matter who collects the flow.
        val params = ContinuousUpdateProgressUseCase.Params(progressInputData = updateProgressInputData)
        val updateProgressEventFlow = continuousUpdateProgressUseCase.execute(params)
            .flowOn(continuousUpdateProgressUseCase.dispatcher)

        return UpdateProgressEvents(
            ProgressUpdateFlow(
                updateProgressEventFlow,
                LoadViewStateUseCaseGetUpdateProgressEventFlowClosure(this),
                1
            )
        )
    }

    suspend fun loadSynopsisActions(
        asset: Asset,
        assetType: AssetType
    ): List<SynopsisAction> {
        // A failure in the actions use case is logged and replaced by an empty list, so the
        // synopsis still renders, just without any actions.
        val result = synopsisUseCase(SynopsisUseCase.Params(asset, assetType))
        if (result.isFailure) {
            Logger.d(
                Exception(
                    "Failed to load actions - assetId = ${asset.id} - assetType = $assetType",
                    result.exceptionOrNull()
                )
            )
            return emptyList()
        }
        return result.getOrThrow()
    }

    /**
     * The message is always the generic error, a newline, and then a detail line chosen from the
     * cause of the throwable. The regex removes everything from the first { to the last } on a
     * line, so "a {x} b {y} c" becomes "a  c".
     */
    fun getErrorMessage(throwable: Throwable): String {
        var message = resources.getString(R.string.GlobalGenericError)
        message += "\n"
        // Any {...} block is stripped from the underlying message
        message +=
            when (throwable.cause) {
                is IOException -> resources.getString(R.string.GlobalConnectionErrorSubtitle)
                is SynopsisException ->
                    "[${
                        throwable.cause
                            ?.message
                            ?.replace(Regex("(?=\\{)(.*)(?<=\\})"), "")
                    }]"
                else ->
                    throwable.message?.replace(Regex("(?=\\{)(.*)(?<=\\})"), "").toString()
            }

        return message
    }

    /**
     * Load carries everything needed for a fresh fetch, while Reload carries only a refetch flag.
     */
    sealed class Action {
        data class Load(
            val assetId: String,
            val assetType: AssetType,
            val synopsisMode: SynopsisMode,
            val showLoadingProgress: Boolean
        ) : Action()

        data class Reload(val refetch: Boolean) : Action()
    }
}

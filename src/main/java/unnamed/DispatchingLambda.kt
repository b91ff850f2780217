/*
 * Routes each call to one of nine bodies picked by the constructor's branch number, casting the
 * argument and the captured target to the types that body expects. The bodies cover cast session
 * state, cast error reporting, cached section lookup, set and counter predicates, recording-series
 * mapping, playback-state-to-event translation, saving a search query, and dependency-injection
 * startup. No state is shared between calls: each reads only its argument and the fixed target. A
 * type that does not match throws ClassCastException at the cast.
 */
package unnamed

import dk.soltanex.npvr.data.api.model.NpvrSeriesListApiModel
import dk.soltanex.npvr.domain.model.NpvrError
import dk.soltanex.search.ui.SearchFragment
import dk.torletro.content.models.section.client.persistence.ContentSectionRoomCache
import dk.torletro.mediaplayer.ErrorType
import dk.torletro.mediaplayer.WarnType
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.tvuniverse.TVUniverseApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

// One function object shared by several call sites; [branch] selects the body and [target] is its captured value.
class DispatchingLambda(val branch: Int, val target: Any?) : Function1<Any?, Any?> {
    /**
     * Any branch value other than 0 through 7 goes to the last body, so it must receive a
     * KoinApplication with a TVUniverseApplication target.
     */
    override fun invoke(value: Any?): Any? {
        return when (branch) {
            0 -> {
                val it = value as Boolean
                val tracker = target as CastStateTracker
                // A false value leaves the tracker as it is; only true moves it to the started
                // session state.
                if (it) tracker.setState(CastState.Session.Started)
                Unit
            }
            1 -> {
                val throwable = value as Throwable
                val controller = target as CastPlaybackController
                // Only Exception subclasses pass this cast, and the error is sent with the
                // CHROMECAST warning type as its issue type.
                val exception = throwable as Exception
                val type = WarnType.CHROMECAST
                controller.emitState(PlaybackState.Error(exception, issueType = type))
                Unit
            }
            2 -> (target as ContentSectionRoomCache).getMixedSectionContent(value as List<Nothing>)
            // True when the incoming set holds the captured string.
            3 -> (value as Set<String>).contains(target as String)
            // Reads the ref's element when called, not when built, so later writes to the ref
            // change the result.
            4 -> (value as Int) == (target as Ref.IntRef).element
            5 -> {
                val it = value as Response<NpvrSeriesListApiModel, NpvrError>
                target as NpvrRepository
                // A failed response throws, so callers get an exception rather than an empty or
                // null result.
                if (!NpvrRepository.isSuccessful(it)) {
                    throw NpvrError.GetRecordings()
                }
                // A null body or series list gives null; otherwise each entry becomes a series
                // keyed only by its ID, so two entries give a two-element list.
                it.body?.series?.map { NpvrSeries(it.seriesID) }
            }
            6 -> {
                val state = value as PlaybackState
                target as PlaybackViewModel
                // The when is used as an expression, and its value, one player event for each
                // state, is this branch's result.
                when (state) {
                    is PlaybackState.Loading, is PlaybackState.Stopped, is PlaybackState.Ready -> PlayerEvent.StateChanged(
                        state
                    )
                    is PlaybackState.Ended -> PlayerEvent.Ended
                    is PlaybackState.Preparing -> PlayerEvent.Preparing(state.playbackInformation, state.canStartOver)
                    is PlaybackState.Prepared -> PlayerEvent.Prepared(state.playbackDuration)
                    is PlaybackState.Buffering -> PlayerEvent.Buffering(state.percentage, state.bitrate)
                    is PlaybackState.Error -> {
                        val exception = state.exception
                        // Only a PlayApiException whose code is DEVICE_LIMIT_EXCEEDED becomes a
                        // device-limit event; the same code on another exception type falls
                        // through to a generic error.
                        if (exception is PlayApiException && state.code == "DEVICE_LIMIT_EXCEEDED") {
                            val playApiError = exception.playApiError
                            PlayerEvent.DeviceLimitExceeded(playApiError)
                        } else {
                            // A missing issue type defaults to ErrorType.UNKNOWN.
                            PlayerEvent.Error(
                                exception,
                                state.code,
                                exception.message,
                                state.issueType ?: ErrorType.UNKNOWN, state.title, state.message
                            )
                        }
                    }
                    is PlaybackState.Idle -> PlayerEvent.Idle
                    is PlaybackState.Info -> PlayerEvent.Info(
                        state.duration,
                        state.progress,
                        state.live,
                        state.seekableEnd,
                        state.startDate,
                        state.startOver,
                        state.deviceName,
                        state.streamDebugInfo,
                    )
                    is PlaybackState.RemoteMetadataUpdated -> PlayerEvent.RemoteMetadataUpdated(
                        state.assetId,
                        state.playType,
                        state.isAssetChange,
                        state.isTypeChange,
                    )
                }
            }
            7 -> {
                val it = value as String
                val fragment = target as SearchFragment
                val viewModel = fragment.viewModel
                val userId = viewModel.userId
                // The save runs on the io scheduler, and its completion is observed on the Android
                // main thread.
                val completable = viewModel.searchHistory.saveQuery(it, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // On completion, a DispatchingAction with branch 0 runs with the view model as its
                // target.
                val observer = CallbackCompletableObserver(DispatchingAction(0, viewModel))
                completable.subscribe(observer)
                // Adding the observer to the view model's disposables lets disposing them cancel a
                // save that is still pending.
                viewModel.disposables.add(observer)
                Unit
            }
            else -> {
                val it = value as KoinApplication
                val application = target as TVUniverseApplication
                it.androidContext(application)
                // The built-in module list is joined with the application's extraModules, which
                // are appended after it.
                it.modules(
                    listOf(
                        appModule,
                        apiModule,
                        networkModule,
                        databaseModule,
                        repositoryModule,
                        useCaseModule,
                        viewModelModule,
                        playerModule,
                        contentModule,
                        userModule,
                        searchModule,
                        configModule,
                        castModule,
                        analyticsModule,
                        castModule,
                    ) + application.extraModules
                )
                Unit
            }
        }
    }
}

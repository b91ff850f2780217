/*
 * Dispatches on id to one of several callbacks. Each branch casts value and target to the types it
 * needs, so an id paired with the wrong target or value fails with ClassCastException at the first
 * cast. Some branches only update state and return Unit, while others return a result for the
 * caller: a refresh result, a content section, a mapped recording list or an Rx observable. Branch
 * 6 builds a reactive chain without subscribing to it, so nothing in that chain runs until the
 * caller subscribes.
 */
package unnamed

import io.reactivex.Completable

import dk.soltanex.favorite.domain.FavoriteRepository
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.npvr.data.api.model.NpvrRecordingListApiModel
import dk.soltanex.npvr.domain.model.NpvrError
import dk.torletro.concurrency.api.StreamType
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.navigation.ui.contentscreenloader.ContentScreenLoaderViewModel
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.tvuniverse.sortchannels.SortChannelsState
import dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel
import io.reactivex.internal.operators.completable.CompletableTimer
import io.reactivex.internal.operators.mixed.CompletableAndThenObservable
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import java.util.concurrent.TimeUnit

// Several callbacks in one class: id picks the callback, target is the object it works on
class SwitchingLambda(val id: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Any id outside 0 to 7 falls to the last branch, so such an id must come with a
        // SortChannelsViewModel target and a list value.
        return when (id) {
            0 -> {
                // Branch 0 turns a PlayApiException into an error playback state that carries the
                // error code from its API error.
                val exception = value as PlayApiException
                val viewModel = target as PlayApiPlaybackViewModel
                val errorCode = exception.playApiError.errorCode
                viewModel.updateState(PlaybackState.Error(exception, errorCode, null, 22))
                Unit
            }
            1 -> {
                // Branch 1 passes a playback state to the view model unchanged.
                val state = value as PlaybackState
                val viewModel = target as PlaybackViewModel
                viewModel.updateState(state)
                Unit
            }
            2 -> {
                val change = value as FavoriteChange
                val repository = target as FavoriteRepository
                // Branch 2: a change with no favorite refreshes the whole repository, otherwise
                // only its remote source is refreshed; the result of that refresh is returned.
                if (change.favorite == null) repository.refresh() else repository.remoteSource.refresh()
            }
            3 -> {
                // Branch 3 swaps an empty section for a non-expiring EmptyPage section that holds
                // a nothing-to-show card; a non-empty section is returned unchanged.
                var section = value as ContentSection
                val viewModel = target as ContentScreenLoaderViewModel
                if (section.content.isEmpty()) {
                    val card = ContentSection.Template.EmptySubPageCard(
                        yiuo.mobile.tv.R.string.MainNothingToShowTitle,
                        yiuo.mobile.tv.R.string.GlobalPleaseTryAgainLaterTitle
                    )
                    section = viewModel.contentSectionFactory.createNonExpiringContentSection(
                        "EmptyPage", "", card, emptyList()
                    )
                }
                section
            }
            4 -> {
                val response = value as ApiResponse<*>
                val source = target as NpvrRecordingsSource
                // Branch 4 throws NpvrError.GetRecordings for an unsuccessful response rather than
                // returning anything.
                if (!source.isSuccessful(response)) {
                    throw NpvrError.GetRecordings()
                }
                // A missing body or a missing record list yields null rather than an empty list;
                // otherwise each record is mapped through mapNpvrRecording.
                val body = response.body as NpvrRecordingListApiModel?
                body?.records?.map { mapNpvrRecording(it) }
            }
            5 -> {
                // Branch 5 only casts the throwable; its one effect is closing the response body
                // when there is one.
                value as Throwable?
                (target as okhttp3.ResponseBody?)?.close()
                Unit
            }
            6 -> {
                // Branch 6 chains the report of the playback data, then a timer on the shared
                // scheduler, and builds the concurrency check that follows them.
                val information = value as PlaybackInformation
                val session = target as PlaybackSession
                val reporter = session.playbackReporter
                val completable = reporter.reportApi.report(information.data)
                    .andThen(CompletableTimer(TimeUnit.SECONDS, SchedulerHolder.scheduler))
                val params = ConcurrencyCheck.Params(information)
                val check = session.concurrencyCheck
                // The check runs only when the session settings do not skip it and the PlayApi
                // feature is off; in every other case it completes at once.
                val concurrency = if (!check.sessionSettings.current().skipCheck &&
                    !check.features.isEnabled(CommonFeatureConfig.PlayApi)
                ) {
                    // Disabled mode also completes at once; only Enabled mode calls the
                    // concurrency service.
                    when (check.mode) {
                        ConcurrencyMode.Disabled -> Completable.complete()
                        is ConcurrencyMode.Enabled -> {
                            // Enabled mode requires the playback data to be
                            // NativePlayerPlaybackInfo; any other data fails this cast.
                            val info = params.information.data as NativePlayerPlaybackInfo
                            val contentId = info.stream.contentId
                            val contentIndex = info.stream.contentIndex
                            val mediaType = info.stream.mediaType
                            // Each listed media type has its own stream type; for example
                            // RECORDING is sent as NPVR, and any type not listed is sent as MOVIE.
                            val streamType = when (mediaType) {
                                MediaType.LIVE_TV -> StreamType.LIVE_TV
                                MediaType.START_OVER -> StreamType.START_OVER
                                MediaType.ARCHIVE -> StreamType.ARCHIVE
                                MediaType.RECORDING -> StreamType.NPVR
                                MediaType.RENTAL -> StreamType.RENTAL
                                else -> StreamType.MOVIE
                            }
                            val device = check.device
                            val request = ConcurrencyStream.Start(
                                contentId,
                                streamType.value,
                                contentIndex,
                                device.deviceId,
                                device.deviceName,
                                device.clientName
                            )
                            // The service is obtained by invoking the provider's factory each time
                            // this branch runs.
                            val service = check.serviceProvider.factory.invoke() as ConcurrencyService
                            val response = service.startStream(
                                request.contentId,
                                request.streamType,
                                request.contentIndex,
                                request.deviceId,
                                request.deviceName,
                                request.clientName
                            )
                            // The start response is flat-mapped through ConcurrencyLambdas holding
                            // the service and request, then mapped through StreamResponseLambdas;
                            // each resulting item becomes a completable through
                            // ConcurrencyCheckLambdas holding the check.
                            val observable = SingleFlatMapObservable(
                                response,
                                RxFunctionAdapter(7, ConcurrencyLambdas(3, service, request))
                            )
                            val mapped = MappedObservable(observable, RxMapperAdapter(8, StreamResponseLambdas(1)))
                            ObservableFlatMapCompletableCompletable(
                                mapped,
                                RxCompletableAdapter(0, ConcurrencyCheckLambdas(0, check))
                            )
                        }
                    }
                } else {
                    Completable.complete()
                }
                val observable = concurrency.toObservable()
                // The report and timer must complete first; only then is the concurrency
                // observable subscribed, mapped through the session lambdas.
                CompletableAndThenObservable(
                    completable,
                    MappedObservable(observable, RxSessionAdapter(4, PlaybackSessionLambdas(2, session)))
                )
            }
            7 -> {
                (target as ValueSink).accept(value)
                Unit
            }
            else -> {
                val list = value as List<*>?
                val viewModel = target as SortChannelsViewModel
                // A null list throws NullPointerException at the non-null assertion instead of
                // publishing a Loaded state.
                viewModel.state.k(SortChannelsState.Loaded(list!!))
                Unit
            }
        }
    }
}

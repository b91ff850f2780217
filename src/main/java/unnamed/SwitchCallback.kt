/*
 * Sends one single-argument entry point to ten separate behaviours: counter header updates, a
 * sheet stretch transform, a plain callback, cast error and state mapping, synopsis refresh,
 * search results, channel drag start, network visibility and device registration status. Each
 * branch casts input and target to the types it expects, so a mismatched case and target throw
 * ClassCastException. Most branches return Unit; case 4 returns a cast playback state, case 5
 * returns whatever the loader returns, and the default returns a DeviceStatus.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.soltanex.common.drm.Device
import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.drm.TorletroDrmClientRepo
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.search.ui.SearchState
import dk.soltanex.search.ui.SearchViewModel
import dk.soltanex.synopsis.ui.ContentCacheStrategy
import dk.torletro.base.utils.network.NetworkState
import dk.torletro.device.api.error.AddDevice403Exception
import dk.torletro.device.api.model.DeviceApiErrorResponseApiModel
import dk.torletro.device.api.model.DeviceModel
import dk.torletro.device.api.model.ResponseAddDevice
import dk.torletro.mediaplayer.WarnType
import dk.torletro.navigation.ui.viewall.ViewAllContentFragment
import dk.torletro.tvuniverse.sortchannels.SortChannelsFragment

/**
 * Several single-argument callbacks sharing one class; [caseId] selects the behaviour
 * and [target] is the object the selected callback works on.
 */
class SwitchCallback(val caseId: Int, val target: Any?) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                // Updates the header counter text and visibility first, then emits at most one
                // action event; the flags are checked in the order primary, secondary, confirm,
                // dismiss, so only the first true one takes effect.
                val event = input as CounterEvent
                val viewModel = target as CounterViewModel
                val counter = event.count.toString()
                val headerState = viewModel.header.state
                headerState.counterText.i(counter)
                headerState.counterVisibility.i(if (event.isCounterVisible) View.VISIBLE else View.GONE)
                val dispatcher = viewModel.dispatcher
                val item = event.item
                // A primary or secondary action with a null item still dispatches Handled, just
                // without emitting an item event.
                if (event.isPrimaryAction) {
                    if (item != null) {
                        viewModel.primaryEvents.i(Event(item))
                    }
                    dispatcher.dispatch(CounterAction.Handled)
                } else if (event.isSecondaryAction) {
                    if (item != null) {
                        viewModel.secondaryEvents.i(Event(item))
                    }
                    dispatcher.dispatch(CounterAction.Handled)
                } else if (event.isConfirmAction) {
                    viewModel.confirmEvents.i(Event(true))
                    dispatcher.dispatch(CounterAction.Handled)
                } else if (event.isDismissAction) {
                    viewModel.dismissEvents.i(Event(true))
                    dispatcher.dispatch(CounterAction.Handled)
                }
                // When no action flag is set, nothing is dispatched and only the header changes.
                Unit
            }

            1 -> {
                val scope = input as LayerScope
                val sheet = target as androidx.compose.material3.i
                // Overshoot is how far the offset sits below the limit, so offset 80 with limit
                // 100 gives 20, while an offset at or above the limit gives 0.
                val offset = (sheet.e.j as FloatHolder).floatValue()
                val limit = sheet.e.e().a()
                // The height comes from the low 32 bits of the packed size read as float bits, so
                // height 400 with overshoot 20 gives scaleY (400 + 20) / 400 = 1.05.
                val overshoot = if (offset < limit) limit - offset else 0.0f
                // Stretch the layer vertically by the overshoot, anchored at its top centre.
                scope.setScaleY(
                    if (overshoot > 0.0f)
                        (Float.fromBits((scope.size() and 0xffffffffL).toInt()) + overshoot) /
                            Float.fromBits((scope.size() and 0xffffffffL).toInt())
                    else 1.0f
                )
                scope.setTransformOrigin(TransformOrigins.of(0.5f, 0.0f))
                Unit
            }

            // Ignores the input and only runs the stored no-argument function.
            2 -> {
                (target as Function0<*>).invoke()
                Unit
            }

            3 -> {
                val error = input as Throwable
                val controller = target as CastController
                // Forwards the failure to the cast controller as an error event with no message,
                // the Chromecast warning type and code 14.
                controller.onPlayerEvent(PlayerEvent.Error(error as Exception, null, WarnType.CHROMECAST, 14))
                Unit
            }

            4 -> {
                val event = input as PlayerEvent
                // Loading, seeking, buffering and preparing map to Buffering; ended, stopped and
                // idle map to Paused; an error carries its exception into Failed; any other event
                // subtype throws NoWhenBranchMatchedException.
                when (event) {
                    is PlayerEvent.Loading -> CastPlaybackState.Buffering
                    is PlayerEvent.Ended -> CastPlaybackState.Paused
                    is PlayerEvent.Seeking -> CastPlaybackState.Buffering
                    is PlayerEvent.Buffering -> CastPlaybackState.Buffering
                    is PlayerEvent.Preparing -> CastPlaybackState.Buffering
                    is PlayerEvent.PlayingChanged -> if (event.isPlaying) CastPlaybackState.Playing else CastPlaybackState.Paused
                    is PlayerEvent.Stopped -> CastPlaybackState.Paused
                    is PlayerEvent.Error -> CastPlaybackState.Failed(event.exception)
                    is PlayerEvent.Idle -> CastPlaybackState.Paused
                    is PlayerEvent.Playing -> CastPlaybackState.Playing
                    is PlayerEvent.Resumed -> CastPlaybackState.Playing
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            5 -> {
                // Asks the synopsis loader to reload the asset with the REFRESH cache strategy.
                val asset = input as EitherMediaAsset.TorletroMediaAsset
                val loader = target as SynopsisLoader
                loader.load(asset, ContentCacheStrategy.REFRESH)
            }

            6 -> {
                val loaded = input as SearchViewModel.ResultsLoaded
                val viewModel = target as SearchViewModel
                val results = loaded.results
                // Stores the raw results and resets selectedIndex to -1 before the item list is
                // rebuilt.
                viewModel.lastResults = results
                viewModel.selectedIndex = -1
                val titles = viewModel.sectionTitles
                // Sections are joined in a fixed order (top results, movies, series, episodes),
                // and each is built from its own title and items.
                val topItems = viewModel.buildSection(titles.topResults, results.topResults.items)
                val withMovies = topItems + viewModel.buildSection(titles.movies, results.movies.items)
                val withSeries = withMovies + viewModel.buildSection(titles.series, results.series.items)
                val allItems = withSeries + viewModel.buildSection(titles.episodes, results.episodes.items)
                // The state is Empty only when all four sections together produced no items; the
                // screen state is published with the first flag false and an empty trailing list.
                val status = if (allItems.isEmpty()) SearchState.Empty else SearchState.Results
                viewModel.screenState.i(SearchScreenState(false, allItems, status, emptyList()))
                Unit
            }

            7 -> {
                val viewHolder = input as RecyclerView.ViewHolder
                val fragment = target as SortChannelsFragment
                // checkNotNull throws IllegalStateException when the fragment's touch helper is
                // not set, instead of skipping the drag.
                val helper = checkNotNull(fragment.itemTouchHelper)
                helper.startDrag(viewHolder)
                Unit
            }

            8 -> {
                val state = input as NetworkState?
                val fragment = target as ViewAllContentFragment
                // Only CONNECTED shows the content; any other state, including null, hides it and
                // shows the error layout.
                when (state) {
                    NetworkState.CONNECTED -> {
                        fragment.binding.contentView.visibility = View.VISIBLE
                        fragment.binding.errorLayout.container.visibility = View.GONE
                    }
                    else -> {
                        fragment.binding.contentView.visibility = View.GONE
                        fragment.binding.errorLayout.container.visibility = View.VISIBLE
                    }
                }
                Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = input as Result<ResponseAddDevice?>
                val repo = target as TorletroDrmClientRepo
                val status: DeviceStatus
                // A success stores the returned vuid, or an empty string when the response or its
                // vuid is null, and reports Ok.
                if (result.isSuccess) {
                    val device: ResponseAddDevice? = result.getOrNull()
                    val vuid = device?.vuid
                    repo.storeVuid(vuid ?: "")
                    status = DeviceStatus.Ok()
                } else {
                    // A failed result without an exception falls back to a new Exception, so the
                    // branches below always have an error to inspect.
                    val error = result.exceptionOrNull() ?: Exception()
                    if (error is AddDevice403Exception) {
                        val errorResponse: DeviceApiErrorResponseApiModel = error.errorResponse
                        // Only a 403 with the code DEVICE_LIMIT_EXCEEDED becomes ErrorMaxDevices
                        // with the listed devices; any other 403 code gives GenericError with the
                        // server message.
                        if (errorResponse.errorCode == "DEVICE_LIMIT_EXCEEDED") {
                            val errorMessage = errorResponse.errorMessage
                            // A missing device name becomes an empty string and a missing
                            // last-used time becomes 0; a null device list yields an empty list.
                            val devices = errorResponse.devices?.map { model: DeviceModel ->
                                Device(
                                    model.deviceName ?: "",
                                    model.deviceId,
                                    model.deviceLastUsed ?: 0L,
                                    model.isPrimaryHome
                                )
                            } ?: emptyList()
                            status = DeviceStatus.ErrorMaxDevices(errorMessage, devices)
                        } else {
                            val errorMessage = errorResponse.errorMessage
                            status = DeviceStatus.GenericError(errorMessage)
                        }
                    } else {
                        // Errors other than AddDevice403Exception produce Ok, carrying the error.
                        status = DeviceStatus.Ok(error)
                    }
                }
                status
            }
        }
    }
}

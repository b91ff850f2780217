/*
 * Bundles many one-argument callbacks into a single Function1. kind picks the branch, receiver is
 * the object that branch acts on, and invoke casts both to the types that branch expects, so a
 * wrong pairing fails at the cast. Kinds 1, 6 and 7 return values, and the other branches return
 * Unit.
 */
package unnamed

import dk.soltanex.epg.models.TvDay
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.player.PlayerFragment
import dk.torletro.mediaplayer.WarnType
import dk.torletro.navigation.MainNavigationFragment
import dk.torletro.play.playback.PlaybackFragment
import dk.torletro.startup.ui.StartupFragment
import yiuo.mobile.tv.R

class MultiLambda(
    val kind: Int,
    val receiver: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 2 with client as receiver; engine is not stored.
     */
    constructor(client: io.ktor.client.a, engine: ClientEngine) : this(2, client)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            6 -> {
                val progress = value as Float
                val loadingDisposable = receiver as PagingState
                val firstVisibleItemIndex = loadingDisposable.firstVisibleItemIndex.value ?: 0
                val pageCount = loadingDisposable.pageCount.value ?: 0
                val lastPage = loadingDisposable.lastPage.value ?: true
                // Missing values default to index 0, page count 0 and lastPage true; e.g. progress
                // 0.5, pageCount 3 and index 5 give true, and if both counts are missing the
                // result is false.
                return lastPage && (progress > 0) && (pageCount < firstVisibleItemIndex)
            }
            5 -> {
                val event = value as PlayerCommand.PlayAsset
                val player = receiver as PlayerFragment
                val eventType = event.type
                val playLive = event.playLive
                val encrypted = event.encrypted
                val id = event.id
                // For both live types, an encrypted asset that is not playLive is bound as LiveTv;
                // otherwise playLiveTv runs with true only for LIVE_STARTED_OVER. Any unknown type
                // string falls to Episode.
                when (eventType) {
                    "LIVE_STARTED_OVER" -> if (encrypted && !playLive) {
                        player.bindAsset(EitherMediaAsset.TorletroMediaAsset.LiveTv(id, false))
                    } else {
                        player.playLiveTv(id, true, false)
                    }

                    "LIVE" -> if (encrypted && !playLive) {
                        player.bindAsset(EitherMediaAsset.TorletroMediaAsset.LiveTv(id, false))
                    } else {
                        player.playLiveTv(id, false, false)
                    }

                    "ARCHIVE" -> player.bindAsset(EitherMediaAsset.TorletroMediaAsset.Archive(id, false))
                    else -> player.bindAsset(EitherMediaAsset.TorletroMediaAsset.Episode(id, false))
                }
                return (Unit)
            }
            1 -> {
                val tvDays = value as List<TvDay>
                val channelIds = receiver as List<Number>
                // The output follows the order of channelIds and keeps the first TvDay per
                // channel. Ids with no day are skipped and repeated ids repeat their day; e.g. ids
                // [3, 1] with days for 1 and 2 give [day 1].
                return (ArrayList<TvDay>().apply {
                    channelIds.forEach { channelId ->
                        val id = channelId.toInt()
                        val tvDay = tvDays.firstOrNull { it.channelId == id }
                        if (tvDay != null) add(tvDay)
                    }
                })
            }
            0 -> {
                val it = value as Throwable
                val events = receiver as CastPlayerController
                // The throwable must be an Exception for this cast to pass; it is then emitted as
                // a CHROMECAST warning.
                events.emitEvent(PlayerEvent.Warning(it as Exception, null, WarnType.CHROMECAST, 14))
                return (Unit)
            }
            8 -> {
                val state = value as StartupState
                val torletro = receiver as StartupFragment
                // binding must be non-null here. For NetworkError the title becomes null when r()
                // returns null.
                val viewBinding = torletro.binding!!
                when (state) {
                    is StartupState.Loaded -> {
                        viewBinding.loadingView.setVisible(false)
                        if (torletro.H != null) {
                            viewBinding.contentView.setVisible(true)
                        }
                    }

                    is StartupState.Failed -> {
                        torletro.showOffline()
                    }

                    is StartupState.NetworkError -> {
                        torletro.showOffline()
                        val innerBinding = torletro.innerBinding!!
                        innerBinding.titleView.text = torletro.r()?.getString(R.string.NetworkControlConnectionTitle)
                    }
                }
                return (Unit)
            }
            4 -> {
                val error = value as PlaybackEvent
                val mediaPlayer = receiver as PlaybackFragment
                mediaPlayer.viewModel.onPlaybackEvent(error)
                return (Unit)
            }
            2 -> {
                val cause = value as Throwable?
                val ktor = receiver as io.ktor.client.a
                // A null cause leaves the client untouched.
                if (cause != null) {
                    ktor.j_2.a(CoroutineSymbols.CLOSED)
                }
                return (Unit)
            }
            3 -> {
                val (forceUpdate, updateData) = value as Pair<Boolean, UpdateInfo>
                val remoteConfigRepository = receiver as MainNavigationFragment
                // updateData is passed on only when forceUpdate is true.
                if (forceUpdate) remoteConfigRepository.updateRepository.setUpdate(updateData)
                return (Unit)
            }
            7 -> {
                value as List<*>
                val uriInterceptedCallback = receiver as UriInterceptor.Callback
                // value is only checked to be a List, and the receiver is returned unchanged.
                return (uriInterceptedCallback)
            }
            else -> {
                // Every kind value not matched above comes here, including negative ones.
                val it = value as androidx.compose.ui.focus.d
                val firstItemFocusRequester = receiver as androidx.compose.ui.focus.f
                it.c(FocusLambda(3, firstItemFocusRequester))
                return (Unit)
            }
        }
    }
}

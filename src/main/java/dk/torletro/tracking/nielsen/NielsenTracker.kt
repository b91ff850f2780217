/*
 * Turns player events into Nielsen measurement calls for live, archive, start-over and recording
 * playback. Events are handled one at a time under a lock and update a shared immutable
 * NielsenState. A qualifying DurationChanged opens a session with play and loadMetadata, then
 * launches a coroutine that sends progress about once a second. reportType remembers the last kind
 * of call sent, so stopTracking and reportStop know which closing calls are still owed.
 */
package dk.torletro.tracking.nielsen

import dk.soltanex.nielsen.AndroidSdkNielsen
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import timber.log.Timber
import unnamed.PlayerType
import unnamed.BaseEvent
import unnamed.EventListener
import unnamed.PlayerEvent
import unnamed.PlaybackState
import unnamed.PlaybackTrack

class NielsenTracker(
    private val playerType : PlayerType,
    private val nielsenSdk: AndroidSdkNielsen
) : EventListener
{
    // Progress loop of the current session; stopTracking cancels it before any new session starts.
    private var trackingJob: Job? = null
    // Set by PlaybackInformationChanged. DurationChanged needs it for the session metadata and
    // starts nothing while it is null.
    private var playbackInfo: PlaybackInformation.Data? = null

    // Replaced as a whole copy, never mutated, so the progress coroutine on Dispatchers.IO reads
    // one consistent snapshot on each pass.
    @Volatile
    private var state = NielsenState()

    // START after play/loadMetadata, PROGRESS after a progress call, STOP after reportStop, END
    // when no session is open.
    private var reportType =  ReportType.END

    // Highest unit reported so far; -1 means the next unit is sent whatever its value.
    private var lastProgress = -1

    private data class NielsenState(
        val isTracking: Boolean=false,
        val isStop: Boolean=true,
        val autoPlay: Boolean=false,
        val isLive: Boolean=false,
        val isStartOver: Boolean=false,
        val isPlayerReady: Boolean=false,
        val progress: Int = 0
    )

    private enum class ReportType {
      START,
      PROGRESS,
      STOP,
      END
    }

    // Cancels the loop, then sends what is still owed: stop and end from PROGRESS, only end from
    // STOP, nothing from START or END.
    fun stopTracking(){
        trackingJob?.cancel(null)

        if (reportType == ReportType.END) return

        if (reportType == ReportType.PROGRESS){
            nielsenSdk.stop()
            nielsenSdk.end()
        }
        else if(reportType == ReportType.STOP) {
            nielsenSdk.end()
        }

        reportType = ReportType.END
    }

    override fun track(event: BaseEvent) {
        if (event is PlayerEvent && playerType != null) {
            synchronized(this) { handleEvent(event) }
        }
    }

    fun handleEvent(po: PlayerEvent) {
        // While a session runs, pause, interruption and stop send a stop. Failure and release
        // close the session and reset the state to its idle defaults.
        if (state.isTracking) {
            when (po) {
                PlayerEvent.Paused -> reportStop()
                is PlayerEvent.Interrupted -> reportStop()
                PlayerEvent.Stopped -> reportStop()
                is PlayerEvent.Failed -> {
                    if (state.isTracking) {
                        stopTracking()
                        state = NielsenState()
                    }
                }
                PlayerEvent.Released -> {

                    if (state.isTracking) {
                        stopTracking()
                        state = NielsenState()
                    }
                }
                else -> {}
            }
        }

        when (po) {
            is PlayerEvent.PlaybackInformationChanged -> {
                playbackInfo = po.data

            }

            is PlayerEvent.DurationChanged -> {
                // A DurationChanged that arrives while still in START is ignored. Any other one
                // closes the previous session and may open a new one.
                if (reportType != ReportType.START) {
                    stopTracking()

                    if (playbackInfo != null && po.duration.offsetInSeconds > 0) {
                        // Reported length in seconds, two seconds short of the full duration
                        val units = (po.duration.inMilliseconds / 1000f).roundToLong() - 2
                        val position  =  playbackInfo
                        val playbackInfo = when (position) {

                            is NativePlayerPlaybackInfo -> position.commonPlaybackInfo
                            is ChromeCastPlayerPlaybackInfo -> position.commonPlaybackInfo

                            else -> {
                                throw AssertionError("Unexpected playback info")
                            }
                        }

                        // Only these four asset types with a non-blank subBrandId open a session;
                        // any other content leaves the tracker idle after stopTracking.
                        if (playbackInfo.assetType == MediaType.LIVE_TV || playbackInfo.assetType == MediaType.ARCHIVE || playbackInfo.assetType ==  MediaType.START_OVER || playbackInfo.assetType == MediaType.RECORDING) {
                            if (!playbackInfo.subBrandId.isNullOrBlank()) {
                                val isLive = playbackInfo.assetType == MediaType.LIVE_TV
                                // The fresh state keeps isStop true and autoPlay and isPlayerReady
                                // false. Nothing is sent until a Ready state with playWhenReady
                                // arrives and the position advances by exactly one.
                                state = NielsenState(
                                    true,
                                    isLive = isLive,
                                    isStartOver = playbackInfo.assetType == MediaType.START_OVER
                                )

                                reportType = ReportType.START

                                nielsenSdk.play(playbackInfo.channelName)
                                nielsenSdk.loadMetadata(
                                    playbackInfo.assetId,
                                    playbackInfo.assetName,
                                    playbackInfo.episodeName ?: playbackInfo.assetName,
                                    units,
                                    Date(playbackInfo.startDate ?: 0L),
                                    playbackInfo.subBrandId ?: "",
                                    playbackInfo.stationId ?: "",
                                    isLive
                                )

                                lastProgress = -1

                                trackingJob =
                                    CoroutineScope(Dispatchers.IO).launch {
                                        while (true) {
                                            val currentState = state.copy()

                                            if (currentState.isTracking && currentState.autoPlay && !currentState.isStop) {
                                                // Reports one second behind the stored position, so
                                                // progress 42 sends 41. A unit is sent only if it is
                                                // higher than the last one sent.
                                                val playBackUnit = currentState.progress - 1
                                                if (playBackUnit > lastProgress) {
                                                    lastProgress = playBackUnit
                                                    reportType = ReportType.PROGRESS
                                                    nielsenSdk.progress(playBackUnit.toLong())
                                                }
                                            } else {
                                                // When not playing, the marker is cleared, so after
                                                // a resume the current unit is sent even if it is
                                                // lower, as after seeking back.
                                                lastProgress = -1
                                            }
                                            delay(900)
                                        }
                                    }
                            }
                        }
                    } else {
                        Timber.i("Nielsen tracking not started --> Playback Information is null")
                    }
                }
            }

                is PlayerEvent.PositionChanged -> {

                val currentState: NielsenState = state

                if (currentState.isTracking) {
                    // Live TV that is not start-over reports wall-clock seconds; every other type
                    // reports the player position.
                    val playbackPosition =
                        if (currentState.isLive && !currentState.isStartOver) {
                            val trackPlaybackUnit =
                                PlaybackTrack(
                                    DateTime().millis,
                                    TimeUnit.MILLISECONDS
                                )

                            trackPlaybackUnit.offsetInSeconds
                        } else {
                            po.position.offsetInSeconds
                        }

                    // Stays stopped unless the position advanced by exactly one unit
                    val isStop = (playbackPosition != currentState.progress + 1) && currentState.isStop

                    // Apart from a full state reset, only reportStop sets isStop back to true.
                    state =
                        currentState.copy(
                            progress =  playbackPosition,
                            isStop = isStop
                        )
                }
            }
            is PlayerEvent.BufferingChanged -> {
                // A drop below 100 percent counts as a stop only after the player has been ready.
                if(po.percent < 100 && state.isTracking && state.isPlayerReady){
                    reportStop()
                }
            }
            is PlayerEvent.StateChanged -> {
                val playerState = po.state

                if (playerState is PlaybackState.Ready) {
                    // Other playback states leave isPlayerReady and autoPlay unchanged.
                    state = state.copy(isPlayerReady = true, autoPlay =  playerState.playWhenReady)
                }
            }
            else -> {
            }
        }
    }

    private fun reportStop() {

        // Sends at most one stop until a progress report sets PROGRESS again. reportType becomes
        // STOP even when the SDK call is skipped, for example before the player is ready, and
        // stopTracking then still sends end.
        if (reportType != ReportType.STOP && reportType != ReportType.END) {
            reportType = ReportType.STOP
            val currentState: NielsenState = state
            val isTrackingCanStop = (
                    currentState.isPlayerReady &&
                    !currentState.isStop
                            && currentState.autoPlay)

            if (isTrackingCanStop) {
                nielsenSdk.stop()
                state = currentState.copy(isStop = true)
            }
        }
    }
}

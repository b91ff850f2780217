/*
 * ContentCallback that runs one of five unrelated handlers chosen by kind, each acting on its own
 * target. Kind 0 submits a list to a presenter's adapter. Kind 1 turns player events into
 * PlaybackState values for a reporter's sink. Kind 2 maps a recording response to a completed
 * result or an NpvrError. Kind 3 extracts viewData from a PlaybackViewState. Any other kind calls
 * f on an ActionBar when it receives 0. Every Throwable from a branch is rethrown unchanged
 * through sneakyThrow, whether it is checked or not.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.ActionBar;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

import dk.soltanex.npvr.domain.model.NpvrError;
import dk.torletro.mediaplayer.ErrorType;
import dk.torletro.mediaplayer.exoplayer.ExoPlayerCore;
import dk.torletro.mediaplayer.exoplayer.PlaybackInfoReporter;
import dk.torletro.mediaplayer.exoplayer.PlayerEvent;
import dk.torletro.mediaplayer.playerinfo.PlaybackInfoUtil;
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class PlayerEventHandler3 implements ContentCallback {
    public final int kind;
    public final Object target;

    public PlayerEventHandler3(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object t) {
        try {
            // Each branch casts target to the type it expects. A mismatch throws
            // ClassCastException, which leaves invoke through the same rethrow path.
            switch (this.kind) {
                case 0:
                    List list = (List) t;
                    ListPresenter presenter = (ListPresenter) this.target;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    // checkNotNull throws a NullPointerException for a null list, so submitList
                    // only ever receives a non-null list.
                    Intrinsics.checkNotNull(list);
                    presenter.adapter.submitList(list);
                    return Unit.INSTANCE;
                case 1:
                    PlayerEvent playerEvent = (PlayerEvent) t;
                    PlaybackInfoReporter playbackInfoReporter = (PlaybackInfoReporter) this.target;
                    Intrinsics.checkNotNullParameter(playbackInfoReporter, "this$0");
                    Intrinsics.checkNotNullParameter(playerEvent, "it");
                    // The event checks form an exhaustive type test. An event that matches none of
                    // the listed subtypes ends in NoWhenBranchMatchedException, and PlayingEvent
                    // is the only listed subtype that does nothing.
                    if (playerEvent instanceof PlayerEvent.TrackChangeEvent) {
                        NativePlayerPlaybackInfo nativePlayerPlaybackInfo = playbackInfoReporter.playbackInfo;
                        if (nativePlayerPlaybackInfo != null) {
                            // A track change reports Prepared. Its value comes from
                            // PlaybackInfoUtil.getPlaybackDuration, which receives the common
                            // playback info, the seek start, the seek end and the player's current
                            // duration.
                            PlaybackTrack track = PlaybackInfoUtil.getPlaybackDuration(nativePlayerPlaybackInfo.getCommonPlaybackInfo(), playbackInfoReporter.seekStart, playbackInfoReporter.seekEnd, playbackInfoReporter.core.player.getDuration());
                            // Reports are skipped whenever reportSink is null, but the
                            // stopPlayback calls in the other branches still run.
                            StateCallback sink = playbackInfoReporter.reportSink;
                            if (sink != null) {
                                sink.invoke(new PlaybackState.Prepared(track));
                            }
                        } else {
                            // A track change that arrives before playbackInfo is set throws
                            // UninitializedPropertyAccessException and reports nothing.
                            Intrinsics.throwUninitializedPropertyAccessException("playbackInfo");
                            throw null;
                        }
                    } else if (playerEvent instanceof PlayerEvent.StoppedEvent) {
                        // Stopped and Buffering are reported only while core.isPlaying is true;
                        // otherwise these events are ignored.
                        if (playbackInfoReporter.core.isPlaying) {
                            StateCallback sink = playbackInfoReporter.reportSink;
                            if (sink != null) {
                                sink.invoke(PlaybackState.Stopped.instance);
                            }
                        }
                    } else if (playerEvent instanceof PlayerEvent.BufferingEvent) {
                        if (playbackInfoReporter.core.isPlaying) {
                            StateCallback sink = playbackInfoReporter.reportSink;
                            if (sink != null) {
                                ExoPlayer exoPlayer = playbackInfoReporter.core.player;
                                int bufferedPercentage = exoPlayer.getBufferedPercentage();
                                Format videoFormat = exoPlayer.getVideoFormat();
                                // Buffering carries the player's buffered percentage and the video
                                // bitrate. When there is no video format, the bitrate is reported
                                // as 0.
                                sink.invoke(new PlaybackState.Buffering(bufferedPercentage, videoFormat != null ? videoFormat.bitrate : 0));
                            }
                        }
                    } else if (playerEvent instanceof PlayerEvent.ReadyEvent) {
                        StateCallback sink = playbackInfoReporter.reportSink;
                        if (sink != null) {
                            // Ready carries false for a plain ready event; the seek branch below
                            // reports Ready with true.
                            sink.invoke(new PlaybackState.Ready(false));
                        }
                    } else if (playerEvent instanceof PlayerEvent.SeekEvent) {
                        ExoPlayerCore exoPlayerCore = playbackInfoReporter.core;
                        boolean z = exoPlayerCore.isPlaying;
                        ExoPlayer exoPlayer2 = exoPlayerCore.player;
                        exoPlayer2.getVideoFormat();
                        StateCallback sink = playbackInfoReporter.reportSink;
                        if (sink != null) {
                            sink.invoke(new PlaybackState.Ready(true));
                        }
                    } else if (playerEvent instanceof PlayerEvent.PausedEvent) {
                        StateCallback sink = playbackInfoReporter.reportSink;
                        if (sink != null) {
                            sink.invoke(PlaybackState.Ended.instance);
                        }
                        playbackInfoReporter.stopPlayback();
                    } else if (playerEvent instanceof PlayerEvent.EndedEvent) {
                        // An ended event calls stopPlayback and sends nothing to the sink.
                        playbackInfoReporter.stopPlayback();
                    } else if (!(playerEvent instanceof PlayerEvent.PlayingEvent)) {
                        if (playerEvent instanceof PlayerEvent.ErrorEvent) {
                            StateCallback sink = playbackInfoReporter.reportSink;
                            if (sink != null) {
                                PlayerEvent.ErrorEvent errorEvent = (PlayerEvent.ErrorEvent) playerEvent;
                                PlaybackException error = errorEvent.error;
                                // An error is reported with the exception, its error code name,
                                // ErrorType.PLAYER_LIBRARY and 6. stopPlayback runs afterwards
                                // whether or not a sink was set.
                                sink.invoke(new PlaybackState.Error(error, error.getErrorCodeName(), ErrorType.PLAYER_LIBRARY, 6));
                            }
                            playbackInfoReporter.stopPlayback();
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    return Unit.INSTANCE;
                case 2:
                    ApiResponse response = (ApiResponse) t;
                    // The repository is only null-checked. The outcome depends only on the static
                    // RecordingRepository.isSuccessful check of the response.
                    Intrinsics.checkNotNullParameter((RecordingRepository) this.target, "this$0");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A successful response returns CompletedResult.INSTANCE. Any other response
                    // throws NpvrError.DeleteRecording, which the catch below passes on unchanged.
                    if (RecordingRepository.isSuccessful(response)) {
                        return CompletedResult.INSTANCE;
                    }
                    throw new NpvrError.DeleteRecording();
                case 3:
                    PlaybackViewState viewState = (PlaybackViewState) t;
                    Intrinsics.checkNotNullParameter((PlaybackViewProcessor) this.target, "$playbackViewProcessor");
                    // A null view state fails here with NullPointerException; otherwise its
                    // viewData is returned as is.
                    Intrinsics.checkNotNull(viewState);
                    return viewState.viewData;
                default:
                    Integer num = (Integer) t;
                    ActionBar actionBar = (ActionBar) this.target;
                    Intrinsics.checkNotNullParameter(actionBar, "$this_showInPortrait");
                    // Only a non-null value of exactly 0 calls f; null or any other number leaves
                    // the ActionBar untouched.
                    if (num != null && num.intValue() == 0) {
                        actionBar.f();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement never executes. It exists only so
            // the catch block ends in a throw.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T does nothing at runtime. The original Throwable object
        // is rethrown with its own type and stack trace.
        throw (T) thrown;
    }
}

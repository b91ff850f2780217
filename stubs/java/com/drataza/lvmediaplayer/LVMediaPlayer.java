/*
 * STAND-IN for the vendor media SDK's native player (com.drataza.lvmediaplayer.LVMediaPlayer,
 * served nowhere). It hands the work on to media3's ExoPlayer: the data source is played as its
 * URI says (HLS for .m3u8), into the SDK's video view (LVSurfaceView): the view makes its decoder
 * surface (buffers type 7) and shows it, ExoPlayer renders into that surface and the view fits the
 * video by its size; the shown subtitle's cues go to the view's subtitle layer. Subtitle tracks
 * are the stream's text tracks. Only the members that the app calls; times in milliseconds.
 */
package com.drataza.lvmediaplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

import com.drataza.LVSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class LVMediaPlayer {
    /** The video view's surface kind that a hardware decoder renders into. */
    private static final int BUFFERS_MEDIACODEC = 7;
    private static final int SUBTITLE_SHOW = 2100;
    private static final int SUBTITLE_HIDE = 2200;
    private final ExoPlayer player;
    private LVSurfaceView videoView;
    private int subtitlesShown;
    private OnPreparedListener preparedListener;
    private boolean preparing;

    public LVMediaPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && preparing) {
                    preparing = false;
                    if (preparedListener != null) {
                        preparedListener.onPrepared(LVMediaPlayer.this);
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize size) {
                if (videoView != null && size.width > 0) {
                    videoView.changeDisplayMode(0, size.width, size.height);
                }
            }

            @Override
            public void onCues(CueGroup cues) {
                if (videoView == null) {
                    return;
                }
                for (int id = 0; id < subtitlesShown; id++) {
                    videoView.processSubtitleEvent(SUBTITLE_HIDE, id, null);
                }
                subtitlesShown = 0;
                for (Cue cue : cues.cues) {
                    if (cue.text != null) {
                        videoView.processSubtitleEvent(SUBTITLE_SHOW, subtitlesShown++, new LVSubtitle(cue.text.toString()));
                    }
                }
            }
        });
    }

    /** The player's version: the stand-in's, over the media3 release it runs on. */
    public static String getSdkVersion(Context context) {
        return "stand-in-" + androidx.media3.common.MediaLibraryInfo.VERSION;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setDataSource(Context context, Uri uri) {
        appContext = context.getApplicationContext();
        player.setMediaItem(MediaItem.fromUri(uri));
    }

    public void prepareAsync() {
        preparing = true;
        player.prepare();
    }

    public void setVideoView(LVSurfaceView view) {
        videoView = view;
        view.createSurfacePlayer(BUFFERS_MEDIACODEC, new Handler(Looper.getMainLooper()));
        view.reconfigureSurfaceLayouts(BUFFERS_MEDIACODEC);
        player.setVideoSurfaceView(view.getMediaCodecSurfaceView());
    }

    public void start() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        int state = player.getPlaybackState();
        return player.getPlayWhenReady() && (state == Player.STATE_READY || state == Player.STATE_BUFFERING);
    }

    public int getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? -1 : (int) duration;
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public LVSubtitleTrack[] getSubtitleTracks() {
        List<LVSubtitleTrack> tracks = new ArrayList<>();
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_TEXT) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                Format format = group.getTrackFormat(i);
                tracks.add(new LVSubtitleTrack(format.label != null ? format.label : format.id, format.language, 0, group.isTrackSelected(i), 0));
            }
        }
        return tracks.toArray(new LVSubtitleTrack[0]);
    }

    /** Shows the text track of that name; an empty or unknown name turns subtitles off. */
    public void setSubtitleTrack(String name, int type) {
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == C.TRACK_TYPE_TEXT && i < group.length; i++) {
                Format format = group.getTrackFormat(i);
                if (name.equals(format.label != null ? format.label : format.id)) {
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                            .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), i)).build());
                    return;
                }
            }
        }
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build());
    }

    public interface OnPreparedListener {
        void onPrepared(LVMediaPlayer mp);
    }

    // The older player fragment's members (MediaPlayerFragment): its listeners get ExoPlayer's
    // events in the SDK's codes, and a session report (LVPlaybackSessionReport) is kept.

    private Context appContext;
    private OnBufferingUpdateListener bufferingListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private Player.Listener events;
    private final List<LVSubtitle> cues = new ArrayList<>();
    private LVPlaybackSessionReport sessionReport;
    private boolean wasReady;
    private String verimatrixBootAddress;
    private String verimatrixCompanyName;
    private boolean eventPlaylist;
    private boolean screenOnWhilePlaying;
    private int displayMode;

    /** Hands ExoPlayer's events on to the listeners that are set, once one is. */
    private void listenForEvents() {
        if (events != null) {
            return;
        }
        events = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) {
                    if (wasReady && sessionReport != null) {
                        sessionReport.newValue("new_buffering", null);
                    }
                    if (bufferingListener != null) {
                        bufferingListener.onBufferingUpdate(LVMediaPlayer.this, Math.min(99, player.getBufferedPercentage()));
                    }
                } else if (state == Player.STATE_READY) {
                    wasReady = true;
                    if (sessionReport != null) {
                        sessionReport.newValue("end_buffering", null);
                        if (getDuration() > 0) {
                            sessionReport.newValue(LVPlaybackSessionReport.CONTENT_DURATION, getDuration() / 1000);
                        }
                    }
                    if (bufferingListener != null) {
                        bufferingListener.onBufferingUpdate(LVMediaPlayer.this, 100);
                    }
                } else if (state == Player.STATE_ENDED && completionListener != null) {
                    completionListener.onCompletion(LVMediaPlayer.this);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean playing) {
                if (sessionReport == null) {
                    return;
                }
                if (playing) {
                    sessionReport.startSession();
                } else {
                    sessionReport.pauseSession();
                }
            }

            @Override
            public void onPlayerError(androidx.media3.common.PlaybackException error) {
                if (errorListener == null) {
                    return;
                }
                // A failed download (an IO error) is the SDK's network error without the file;
                // any other is an unknown error with the player's own code.
                boolean network = error.errorCode >= androidx.media3.common.PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                        && error.errorCode < androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED;
                errorListener.onError(LVMediaPlayer.this, network ? MEDIA_INFO_NETWORK : MEDIA_ERROR_UNKNOWN,
                        network ? MEDIA_INFO_NETWORK_NO_FILE : error.errorCode);
            }

            @Override
            public void onVideoSizeChanged(androidx.media3.common.VideoSize size) {
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(LVMediaPlayer.this, size.width, size.height);
                }
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                if (infoListener != null) {
                    infoListener.onInfo(LVMediaPlayer.this, MEDIA_INFO_BITRATE, MEDIA_INFO_ALTERNATE_CHANGE);
                }
            }

            @Override
            public void onCues(androidx.media3.common.text.CueGroup group) {
                cues.clear();
                if (infoListener != null) {
                    infoListener.onInfo(LVMediaPlayer.this, MEDIA_INFO_SUBTITLE_HIDE, 0);
                }
                for (androidx.media3.common.text.Cue cue : group.cues) {
                    if (cue.text != null) {
                        cues.add(new LVSubtitle(cue.text.toString()));
                        if (infoListener != null) {
                            infoListener.onInfo(LVMediaPlayer.this, MEDIA_INFO_SUBTITLE_SHOW, cues.size() - 1);
                        }
                    }
                }
            }
        };
        player.addListener(events);
    }

    static final int MEDIA_ERROR_UNKNOWN = 1;
    static final int MEDIA_INFO_BITRATE = 1000;
    static final int MEDIA_INFO_ALTERNATE_CHANGE = 1002;
    static final int MEDIA_INFO_SUBTITLE_SHOW = 2100;
    static final int MEDIA_INFO_SUBTITLE_HIDE = 2200;
    static final int MEDIA_INFO_NETWORK = 4000;
    static final int MEDIA_INFO_NETWORK_NO_FILE = 4002;

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
        listenForEvents();
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
        listenForEvents();
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
        listenForEvents();
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
        listenForEvents();
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
        listenForEvents();
    }

    /** The shown subtitle cue of that index (the info event 2100's extra); the SDK's text decoding may fail. */
    public LVSubtitle getSubtitle(int index) throws java.io.UnsupportedEncodingException {
        return index >= 0 && index < cues.size() ? cues.get(index) : null;
    }

    /** The report of the session since the last data source: its duration, rebufferings, ... */
    public LVPlaybackSessionReport getPlaybackSessionReport() {
        if (sessionReport == null && appContext != null) {
            sessionReport = new LVPlaybackSessionReport(appContext);
        }
        return sessionReport;
    }

    /** Drops the stream and its settings: the player can take a new data source. */
    public void reset() {
        player.stop();
        player.clearMediaItems();
        preparing = false;
        wasReady = false;
        cues.clear();
        sessionReport = appContext != null ? new LVPlaybackSessionReport(appContext) : null;
        verimatrixBootAddress = null;
        verimatrixCompanyName = null;
        setHttpStreamingTypicalBitrate(Integer.MAX_VALUE);
    }

    /** The DRM server (Verimatrix) of the streams; the stand-in plays clear streams only. */
    public void setVerimatrixBootAddress(String address) {
        verimatrixBootAddress = address;
    }

    public void setVerimatrixCompanyName(String name) {
        verimatrixCompanyName = name;
    }

    /** The highest video bitrate to choose, in bit/s. */
    public void setHttpStreamingTypicalBitrate(int bitrate) {
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setMaxVideoBitrate(bitrate).build());
    }

    /** Whether the live stream is an event playlist (it grows from the program's start). */
    public void setHttpStreamingEventPlaylistEnabled(boolean enabled) {
        eventPlaylist = enabled;
    }

    /** The bitrate of the video variant that plays, in bit/s (0 before one plays). */
    public int getHttpStreamingAlternateBitrate() {
        Format format = player.getVideoFormat();
        return format != null && format.bitrate != Format.NO_VALUE ? format.bitrate : 0;
    }

    /** The bitrate that the stream comes at now, in bit/s: the playing variant's average, else its peak. */
    public int getHttpStreamingCurrentBitrate() {
        Format format = player.getVideoFormat();
        return format != null && format.averageBitrate != Format.NO_VALUE ? format.averageBitrate : getHttpStreamingAlternateBitrate();
    }

    /** The playing variant has no video. */
    public boolean isHttpStreamingAlternateAudioOnly() {
        return player.getVideoFormat() == null && player.getAudioFormat() != null;
    }

    /** The audio plays as media (the music stream). */
    public void setAudioStreamType(int streamType) {
        player.setAudioAttributes(new androidx.media3.common.AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), false);
    }

    /** Kept for the video view, which keeps the screen on while the player plays. */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    public void setLooping(boolean looping) {
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    /** The video view's display mode (0: the video fits the view). */
    public void changeDisplayMode(int mode) {
        displayMode = mode;
    }

    /** Plays from the position in milliseconds; a position past the end plays a live stream at its live edge. */
    public void startAt(double position) {
        long duration = player.getDuration();
        if (position >= Long.MAX_VALUE || (duration != C.TIME_UNSET && position >= duration && player.isCurrentMediaItemLive())) {
            player.seekToDefaultPosition();
        } else {
            player.seekTo((long) position);
        }
        player.play();
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(LVMediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(LVMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(LVMediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(LVMediaPlayer mp, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(LVMediaPlayer mp, int width, int height);
    }
}

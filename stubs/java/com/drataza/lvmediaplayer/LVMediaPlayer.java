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
}

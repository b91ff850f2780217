/*
 * Keeps one media player at a time. reset() releases the current player and stops the server, then
 * builds a new player. That player's prepared callback marks it prepared, starts playback and
 * notifies the playback listener. isPlaying and pause cope with a missing player, while
 * selectSubtitle needs reset() to have run first.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;

import com.drataza.LVSurfaceView;
import com.drataza.downloader.NanoHTTPD;
import com.drataza.lvmediaplayer.LVMediaPlayer;

/**
 * The offline player's parts: the video view, the media player and the local server that serves a
 * download's folder to it. reset() makes a fresh player; once prepared it plays and tells the
 * playback listener.
 */
public class OfflineVideoPlayer {
    public final LVSurfaceView surfaceView;
    public final Context context;
    public LVMediaPlayer mediaPlayer;
    public NanoHTTPD server;
    /**
     * True only between the prepared callback and the next reset().
     */
    public boolean prepared;
    private final PlaybackListener playbackListener;
    private final SubtitleListener subtitleListener;

    public OfflineVideoPlayer(LVSurfaceView surfaceView, Context context, PlaybackListener playbackListener, SubtitleListener subtitleListener) {
        this.surfaceView = surfaceView;
        this.context = context;
        this.playbackListener = playbackListener;
        this.subtitleListener = subtitleListener;
    }

    public boolean isPlaying() {
        // False before the first reset(), since no player exists yet.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /** Drops the previous player and server; the new player starts once it is prepared. */
    public void reset() {
        // The old player is released before a new one replaces the field; the old prepared
        // listener goes with it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (server != null) {
            server.stop();
        }
        // Cleared so the new, unprepared player is not reported as ready.
        prepared = false;
        mediaPlayer = new LVMediaPlayer(context);
        // Playback starts by itself as soon as preparation completes; prepared is set before
        // start() so the listener already sees true.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            playbackListener.onPrepared();
        });
    }

    /** Shows the named subtitle track; an empty name hides the subtitles. */
    public void selectSubtitle(String name, int type) {
        // mediaPlayer and name are used without null checks: call only after reset(), with a
        // non-null name. The track is set even for an empty name, before the cleared callback
        // fires.
        mediaPlayer.setSubtitleTrack(name, type);
        if (name.isEmpty()) {
            subtitleListener.onSubtitleCleared();
        }
    }

    public interface PlaybackListener {
        void onPrepared();
    }

    public interface SubtitleListener {
        void onSubtitleText(Spanned spanned);

        void onSubtitleCleared();
    }
}

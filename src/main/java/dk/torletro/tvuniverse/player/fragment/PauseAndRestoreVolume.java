/*
 * Pauses the fragment's media player. Then, 100 ms later on the fragment's handler, it sets the
 * music stream back to a saved volume and clears the overlay's muted flag.
 */
package dk.torletro.tvuniverse.player.fragment;

import android.media.AudioManager;

final class PauseAndRestoreVolume implements Runnable {

    final MediaPlayerFragment fragment;
    final int volume;

    PauseAndRestoreVolume(MediaPlayerFragment fragment, int volume) {
        this.fragment = fragment;
        this.volume = volume;
    }

    @Override
    public final void run() {
        // When the activity is gone or going away, the method returns before pausing, so the saved
        // volume is not restored either.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) return;
        if (fragment.mediaPlayer != null) {
            fragment.mediaPlayer.pause();
            fragment.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Passing 0 as the flags sets the volume without showing the system volume UI.
                    fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    fragment.overlayHelper.muted = false;
                }
            }, 100);
        }
    }
}

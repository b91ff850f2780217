/*
 * newInstance stores the show content in the arguments, and the caller sets the player as the
 * target fragment. Yes loads the next episode's stream and hands it to that player, while No stops
 * playback. Every dismissal, by a button or otherwise, releases the activity's orientation lock.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import datamanager.models.ErrorModel;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.TVShowPlayableContent;
import dk.torletro.tvuniverse.player.fragment.MediaPlayerFragment;
import yiuo.mobile.tv.R;

/**
 * Asked when an episode of a TV show has played to its end: the next episode plays in the same
 * player (its target fragment), or playback stops. The player's orientation is let go when it closes.
 */
public class NextEpisodeDialog extends DialogFragment {
    public static NextEpisodeDialog newInstance(TVShowPlayableContent content) {
        final NextEpisodeDialog dialog = new NextEpisodeDialog();
        final Bundle arguments = new Bundle();
        // The key is the content class's simple name, and onCreateDialog reads the content back
        // with that same key.
        arguments.putSerializable(TVShowPlayableContent.class.getSimpleName(), content);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TVShowPlayableContent content = (TVShowPlayableContent) requireArguments()
                .getSerializable(TVShowPlayableContent.class.getSimpleName());
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.player_next_episode_question)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> playNext(content))
                .setNegativeButton(android.R.string.no, (dialog, which) -> stop())
                .create();
    }

    private void playNext(TVShowPlayableContent content) {
        // The player is taken now because the stream loads asynchronously, and the callback runs
        // after the button has already dismissed the dialog.
        final MediaPlayerFragment player = (MediaPlayerFragment) getTargetFragment();
        content.loadEpisodeStream(TVUniverseApplication.getInstance(), new DataCallback<TVShowPlayableContent>() {
            @Override
            public void onSuccess(TVShowPlayableContent next) {
                // The player may have been removed during the load, so a player that is no longer
                // added is left alone.
                if (player != null && player.isAdded()) {
                    player.setContent(next, true);
                }
            }

            @Override
            public void onError(ErrorModel error) {
                // The failure is reported with the ErrorModel's text; then the player, if it is
                // still added, stops.
                ErrorReporter.report(new Exception(error.toString()));
                if (player != null && player.isAdded()) {
                    player.stopPlayback();
                }
            }
        });
    }

    private void stop() {
        final MediaPlayerFragment player = (MediaPlayerFragment) getTargetFragment();
        if (player != null && player.isAdded()) {
            player.stopPlayback();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after Yes, No, back or an outside tap alike; back neither plays nor stops, so only
        // this unlock happens. The activity check skips the unlock once the dialog is detached.
        if (getActivity() != null) {
            ActivityLockHelper.unlock(getActivity());
        }
    }
}

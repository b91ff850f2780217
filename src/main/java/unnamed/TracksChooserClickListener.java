/*
 * A click listener that opens a TracksChooserDialog through the host's FragmentActivity. Nothing
 * happens unless the host has a media source, that source reports active and an activity is
 * attached. The dialog is added under the tag TRACKS_CHOOSER_DIALOG_TAG in a new transaction on
 * the activity's fragment registry.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class TracksChooserClickListener implements View.OnClickListener {
    public final PlaybackUiController host;

    public TracksChooserClickListener(PlaybackUiController controller) {
        this.host = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaybackUiController controller = this.host;
        CastMediaSource castMediaSourcer = controller.getMediaSource();
        if (castMediaSourcer != null && castMediaSourcer.isActive()) {
            FragmentActivity fragmentActivity = controller.activity;
            if (fragmentActivity != null) {
                // TracksChooserDialog is held as an ErrorDialogFragment so its dismissed, shown,
                // viewDestroyed and backStackId fields can be set directly.
                ErrorDialogFragment errorDialogFragment = new TracksChooserDialog();
                FragmentRegistry fragmentManager = fragmentActivity.B();
                // Only null-checks the registry before it is used to build the transaction.
                fragmentManager.getClass();
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                // A fragment already registered under the same tag is passed to the transaction
                // before the new dialog, so a repeated click does not leave two under one tag.
                Fragment fragment = fragmentActivity.B().findByTag("TRACKS_CHOOSER_DIALOG_TAG");
                if (fragment != null) {
                    transaction.h(fragment);
                }
                errorDialogFragment.dismissed = false;
                errorDialogFragment.shown = true;
                transaction.c(0, errorDialogFragment, "TRACKS_CHOOSER_DIALOG_TAG", 1);
                errorDialogFragment.viewDestroyed = false;
                // backStackId keeps the int returned by the transaction's final call.
                errorDialogFragment.backStackId = transaction.f(false);
            }
        }
    }
}

/*
 * Handles a dialog's buttons on behalf of a fragment. The positive button opens the system date
 * and time settings screen from that fragment, and any other button dismisses the dialog and does
 * nothing else.
 */
package dk.torletro.tvuniverse.player.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class DateSettingsClickListener implements DialogInterface.OnClickListener {
    final MediaPlayerFragment fragment;

    DateSettingsClickListener(MediaPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            return;
        }
        final Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        fragment.startActivity(intent);
    }
}

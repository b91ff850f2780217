package unnamed;

import android.content.DialogInterface;

import dk.torletro.fallback.FallbackModeActivity;

/**
 * Dismisses its dialog whichever button was pressed; which is ignored.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // reads the activity's static state; the value is not used
        int stable = FallbackModeActivity.$stable;
        dialog.dismiss();
    }
}

/*
 * Builds a dialog whose only content is an indeterminate progress bar, and marks the fragment
 * non-cancelable.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/** A modal spinner shown while an older screen loads. */
public final class ProgressDialogFragment extends AppDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps can't close it, so the code that shows it must dismiss it.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setView(new ProgressBar(requireContext()))
                .create();
    }
}

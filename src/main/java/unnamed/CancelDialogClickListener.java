/*
 * Dialog button handler that cancels the host fragment's loading dialog, if one is set, and clears
 * the fragment's reference to it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final DialogHostFragment fragment;

    public CancelDialogClickListener(DialogHostFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Dialog loadingDialog = this.fragment.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.cancel();
            // Clearing the field makes a later click do nothing instead of cancelling the same
            // dialog again.
            this.fragment.loadingDialog = null;
        }

    }
}

/*
 * Hosts a media route dialog in a cancelable fragment. onCreateDialog builds the dialog and keeps
 * it in the dialog field, where onStop and onConfigurationChanged find it later. useDynamicDialog,
 * set false in the constructor, chooses between the e dialog configured with routeSelector and the
 * dialog from createRouteDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

public class MediaRouteDialogHost extends ErrorDialogFragment {


    public final boolean useDynamicDialog;
    public CompatDialog dialog;

    public androidx.mediarouter.media.j routeSelector;

    public MediaRouteDialogHost() {
        useDynamicDialog = false;
        cancelable = true;
        // The cancelable flag is also applied to a dialog that already exists.
        Dialog shown = this.currentDialog;
        if (shown != null) {
            shown.setCancelable(true);
        }
    }


    @Override
    public final void onStop() {
        super.onStop();
        CompatDialog current = this.dialog;
        // The field is null until onCreateDialog runs, so the stop and configuration hooks do
        // nothing before then.
        if (current != null && !useDynamicDialog) {
            ((androidx.mediarouter.app.b) current).k(false);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (useDynamicDialog) {
            this.dialog = new androidx.mediarouter.app.e(requireContext());
            ((androidx.mediarouter.app.e) this.dialog).k(this.routeSelector);
        } else {
            this.dialog = createRouteDialog(requireContext());
        }

        return this.dialog;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        this.called = true;
        CompatDialog current = this.dialog;
        if (current != null) {
            if (useDynamicDialog) {
                ((androidx.mediarouter.app.e) current).l();
            } else {
                ((androidx.mediarouter.app.b) current).v();
            }
        }
    }

    /**
     * This method is not final, so a subclass can supply a different dialog; the default passes 0
     * as the second argument.
     */
    public androidx.mediarouter.app.b createRouteDialog(Context context) {
        return new androidx.mediarouter.app.b(context, 0);
    }
}

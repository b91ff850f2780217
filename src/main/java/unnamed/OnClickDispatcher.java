/*
 * One click listener class serving two handlers chosen by the variant: 0 posts a negative-button
 * result from a login dialog fragment and dismisses its dialog, and any other value reloads a
 * program item view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import dk.torletro.auth.ui.fragments.LoginDialogFragment;
import dk.torletro.tvuniverse.epg.VerticalProgramItemView;

public final class OnClickDispatcher implements View.OnClickListener {
    // Selects which click handler this instance performs.
    public final int variant;
    public final Object target;

    public OnClickDispatcher(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LoginDialogFragment loginDialogFragment = (LoginDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(loginDialogFragment, "this$0");
                // The result key tells the fragment-result listener that the negative button was
                // used; the empty Bundle carries no data.
                Helpers.setFragmentResult(loginDialogFragment, "LOGIN_DIALOG_NEGATIVE_BUTTON", new Bundle(0));
                Dialog dialog = loginDialogFragment.dialog;
                // dialog may be null, and then only the result is sent.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                VerticalProgramItemView.reload((VerticalProgramItemView) this.target);
                return;
        }
    }
}

/*
 * A click handler whose action depends on kind. Kind 0 hides the keyboard for the clicked view and
 * submits the limited-input login form through the fragment's view model. Any other kind stops the
 * mini controller's cast media source, if one is set, and then calls its onDismiss callback. The
 * target must be the fragment or controller that matches the kind.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import dk.torletro.auth.ui.fragments.limitedinput.LimitedInputLoginFragment;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LimitedInputLoginFragment fragment = (LimitedInputLoginFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNull(view);
                ViewUtils.setKeyboardVisible(view, false);
                fragment.getViewModel().submit();
                return;
            default:
                CastMiniController controller = (CastMiniController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                CastMediaSource mediaSource = controller.mediaSource;
                if (mediaSource != null) {
                    mediaSource.stop();
                }
                controller.onDismiss.invoke();
                return;
        }
    }
}

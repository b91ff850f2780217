/*
 * Binding that only keeps the root FrameLayout; bind casts the given view and throws
 * ClassCastException if it is any other type.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/** View binding of login_preview (written by hand as the build would generate it). */
public final class LoginPreviewBinding {
    private final FrameLayout rootView;

    private LoginPreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoginPreviewBinding bind(View root) {
        return new LoginPreviewBinding((FrameLayout) root);
    }
}

/*
 * Listens for scroll changes in a view tree and answers each one by calling V() on the
 * AndroidComposeView given at construction.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AndroidComposeView view;

    public ScrollChangeListener(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        Class<?> cls = AndroidComposeView.U0;
        this.view.V();
    }
}

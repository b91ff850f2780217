/*
 * Holds a view and a global-layout listener so that a later cancel() can detach that listener from
 * the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListenerCanceller implements Cancellable {

    public final LayoutChangeListener listener;
    public final View view;

    public LayoutListenerCanceller(View view, LayoutChangeListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        // The observer is looked up at cancel time rather than stored, because a view's
        // ViewTreeObserver can be replaced while the view is attached.
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(this.listener);
    }
}

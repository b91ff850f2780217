/*
 * Binds the retry layout: bind looks up the one required button under the given root and wraps
 * both, and getRoot returns that root.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yiuo.mobile.tv.R;

/** View binding of layout/retry_view.xml (written by hand). */
public final class RetryViewBinding implements ViewBinding {
    public final View rootView;
    public final Button retryButton;

    private RetryViewBinding(View rootView, Button retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RetryViewBinding bind(View rootView) {
        // findChildViewById searches only the root's descendants, not the root itself.
        Button retryButton = ViewBindings.findChildViewById(rootView, R.id.retryButton);
        if (retryButton == null) {
            // A missing button fails here at bind, with the id's resource name in the message,
            // instead of later as a null field.
            String name = rootView.getResources().getResourceName(R.id.retryButton);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new RetryViewBinding(rootView, retryButton);
    }
}

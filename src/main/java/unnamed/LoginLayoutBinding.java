/*
 * Binds a login layout whose root is a ConstraintLayout, after checking both required child IDs
 * against h63.g.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import yiuo.mobile.tv.R;

public final class LoginLayoutBinding
implements lq6 {
    public final ConstraintLayout rootView;

    public LoginLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static LoginLayoutBinding bind(View view) {
        int id = R.id.loginTextView;
        // id is reassigned inside the condition, so on failure it names the ID that returned null.
        // For example, with the text view present but the logo missing, id ends as logoImageView
        // and the message names that resource.
        if (h63.g(id = R.id.loginTextView, view) != null && h63.g(id = R.id.logoImageView, view) != null) {
            // The root view itself must be a ConstraintLayout, or the cast throws.
            return new LoginLayoutBinding((ConstraintLayout) view);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

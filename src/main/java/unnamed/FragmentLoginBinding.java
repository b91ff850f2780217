/*
 * Inflates fragment_login and holds its FrameLayout root, logo, log-in button and new-user text,
 * each found by id under the root. There is no bind method, so inflate is the only way to build
 * one, and getRoot returns the public rootView as the ViewBinding root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import yiuo.mobile.tv.R;

/** View binding of layout/fragment_login.xml (written by hand). */
public final class FragmentLoginBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView logoView;
    public final Button logInButton;
    public final TextView newUserView;

    private FragmentLoginBinding(FrameLayout rootView, ImageView logoView, Button logInButton, TextView newUserView) {
        this.rootView = rootView;
        this.logoView = logoView;
        this.logInButton = logInButton;
        this.newUserView = newUserView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout's own FrameLayout; it is added to parent
        // afterwards only when asked, and findViewById gives null for an id the layout lacks.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLoginBinding((FrameLayout) root, root.findViewById(R.id.logoView),
                root.findViewById(R.id.logInButton), root.findViewById(R.id.newUserView));
    }
}

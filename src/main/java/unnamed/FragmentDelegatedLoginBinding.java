/*
 * Inflates fragment_delegated_login and wraps its FrameLayout root, the web view and the nested
 * login preview binding. inflate always inflates unattached, adds the root to parent itself when
 * asked, then goes through bind, so both entry points do the same lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import yiuo.mobile.tv.R;

/** View binding of fragment_delegated_login (written by hand as the build would generate it). */
public final class FragmentDelegatedLoginBinding {
    private final FrameLayout rootView;
    public final WebView webView;
    public final LoginPreviewBinding loginPreview;

    private FragmentDelegatedLoginBinding(FrameLayout rootView, WebView webView, LoginPreviewBinding loginPreview) {
        this.rootView = rootView;
        this.webView = webView;
        this.loginPreview = loginPreview;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentDelegatedLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater returns the layout's own root, not parent, which
        // the FrameLayout cast in bind needs; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_delegated_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDelegatedLoginBinding bind(View root) {
        return new FragmentDelegatedLoginBinding((FrameLayout) root, root.findViewById(R.id.webView),
                LoginPreviewBinding.bind(root.findViewById(R.id.loginPreview)));
    }
}

/*
 * bind casts the root to ConstraintLayout and looks up both buttons once, so callers use the
 * fields instead of searching again. The private constructor leaves bind as the only way to create
 * one.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import yiuo.mobile.tv.R;

/** View binding of fragment_network_issue (written by hand as the build would generate it). */
public final class NetworkIssueBinding {
    private final ConstraintLayout rootView;
    public final Button settingsButton;
    public final Button retryButton;

    private NetworkIssueBinding(ConstraintLayout rootView, Button settingsButton, Button retryButton) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
        this.retryButton = retryButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NetworkIssueBinding bind(View root) {
        // A root that is not a ConstraintLayout throws ClassCastException, and a missing button id
        // leaves that field null.
        return new NetworkIssueBinding((ConstraintLayout) root, root.findViewById(R.id.settingsButton), root.findViewById(R.id.retryButton));
    }
}

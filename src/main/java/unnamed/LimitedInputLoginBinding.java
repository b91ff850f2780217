/*
 * Holds the views of the limited-input login screen, found by id under a FrameLayout root,
 * including a nested binding for the login preview. Because the constructor is private, bind is
 * the only way to build one.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import yiuo.mobile.tv.R;

/** View binding of fragment_limited_input_login (written by hand as the build would generate it). */
public final class LimitedInputLoginBinding {
    private final FrameLayout rootView;
    public final TextView oneTimeQrCodeTitle;
    public final ImageView qrcodeImageView;
    public final TextView loginPcUrlTextView;
    public final TextView oneTimePass;
    public final Button renewCodeButton;
    public final LoginPreviewBinding loginPreviewContainer;

    private LimitedInputLoginBinding(FrameLayout rootView, TextView oneTimeQrCodeTitle, ImageView qrcodeImageView,
            TextView loginPcUrlTextView, TextView oneTimePass, Button renewCodeButton, LoginPreviewBinding loginPreviewContainer) {
        this.rootView = rootView;
        this.oneTimeQrCodeTitle = oneTimeQrCodeTitle;
        this.qrcodeImageView = qrcodeImageView;
        this.loginPcUrlTextView = loginPcUrlTextView;
        this.oneTimePass = oneTimePass;
        this.renewCodeButton = renewCodeButton;
        this.loginPreviewContainer = loginPreviewContainer;
    }

    /**
     * Returns the FrameLayout that bind received, which is the view to attach or show.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout or the cast throws ClassCastException. A missing id leaves
     * its field null. The preview container is handed to LoginPreviewBinding.bind exactly as
     * found.
     */
    public static LimitedInputLoginBinding bind(View root) {
        return new LimitedInputLoginBinding((FrameLayout) root, root.findViewById(R.id.oneTimeQrCodeTitle),
                root.findViewById(R.id.qrcodeImageView), root.findViewById(R.id.loginPcUrlTextView),
                root.findViewById(R.id.oneTimePass), root.findViewById(R.id.renewCodeButton),
                LoginPreviewBinding.bind(root.findViewById(R.id.loginPreviewContainer)));
    }
}

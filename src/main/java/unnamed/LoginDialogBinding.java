/*
 * Holds the login dialog's root ConstraintLayout with its title, subtitle and two buttons; bind
 * looks each child up by id under the given root.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import yiuo.mobile.tv.R;

/** View binding of fragment_login_dialog (written by hand as the build would generate it). */
public final class LoginDialogBinding {
    private final ConstraintLayout rootView;
    public final TextView title;
    public final TextView subtitle;
    public final Button positiveButton;
    public final Button negativeButton;

    private LoginDialogBinding(ConstraintLayout rootView, TextView title, TextView subtitle, Button positiveButton, Button negativeButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoginDialogBinding bind(View root) {
        // The cast throws ClassCastException if root is not a ConstraintLayout, and findViewById
        // returns null for an id that is absent, leaving that null in the field.
        return new LoginDialogBinding((ConstraintLayout) root, root.findViewById(R.id.title), root.findViewById(R.id.subtitle),
                root.findViewById(R.id.positiveButton), root.findViewById(R.id.negativeButton));
    }
}

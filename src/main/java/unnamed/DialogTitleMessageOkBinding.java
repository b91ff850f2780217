/*
 * Looks up the title, message and OK button views once in the constructor, keeps them in final
 * fields, then tags the root with this binding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/** Data binding of layout/dialog_title_message_ok.xml: a title, a message and an OK button (written by hand). */
public class DialogTitleMessageOkBinding extends IncludedLayoutBinding {
    public final TextView titleView;
    public final TextView messageView;
    public final Button okButton;

    public DialogTitleMessageOkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById yields null for an id missing from the inflated layout, so any of these
        // fields can be null.
        titleView = root.findViewById(R.id.titleView);
        messageView = root.findViewById(R.id.messageView);
        okButton = root.findViewById(R.id.okButton);
        setRootTag(root);
    }
}

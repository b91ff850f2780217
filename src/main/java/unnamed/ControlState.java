/*
 * Abstract data-binding holder for a view with a title, a message, and primary and secondary
 * buttons. Subclasses implement bind for a ControlAction, and a public actions field is declared
 * beside it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ControlState extends cr6 {
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final TextView messageView;
    public final TextView titleView;

    public ControlState(DataBindingComponent lifecycleOwner, View view, TextView titleView, TextView messageView, AppCompatButton primaryButton, AppCompatButton secondaryButton) {
        // The first super argument is fixed at 0, and the binding component taken first here is
        // passed last.
        super(0, view, lifecycleOwner);
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.messageView = messageView;
        this.secondaryButton = secondaryButton;
    }

    public abstract void bind(ControlAction controlAction);

    public ControlAction actions;
}

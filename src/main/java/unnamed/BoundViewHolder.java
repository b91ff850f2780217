/*
 * Holds a data-binding layout's button and two text views as final fields, plus a public binding
 * model that subclasses use when they implement bind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public abstract class BoundViewHolder extends ViewDataBinding {
    
    public final AppCompatButton button;
    public final TextView titleText;
    public final TextView subtitleText;
    
    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    public BindingModel binding;

    public BoundViewHolder(
            final DataBindingComponent lifecycle,
            final View itemView,
            final AppCompatButton button,
            final TextView titleText,
            final TextView subtitleText) {
        // Passes the lifecycle and item view to the superclass, with 0 as the last argument.
        super(lifecycle, itemView, 0);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void bind(BindingModel binding);
}

/*
 * Abstract data-binding base for an error-state layout. It holds a title and a subtitle TextView,
 * a ViewStubProxy and the ErrorStateViewModel last bound, and subclasses supply bind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import android.view.View;
import android.widget.TextView;

public abstract class BaseBinding extends ViewDataBinding {
    public static final int VIEW_TYPE = 0;

    public final TextView subtitleView;
    public final TextView titleView;
    public final ViewStubProxy presenter;

    /**
     * The constructor does not set this field, so it is null until something assigns it.
     */
    public ErrorStateViewModel item;

    public BaseBinding(DataBindingComponent lifecycle, View view, TextView titleView, TextView subtitleView, ViewStubProxy presenter) {
        // The 6 (the local fields that the subclass observes) is passed to the base binding unchanged.
        super(lifecycle, view, 6);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.presenter = presenter;
    }

    /**
     * Subclasses decide here how the given view model reaches the title, subtitle and stub views.
     */
    public abstract void bind(ErrorStateViewModel errorStateViewModel);
}

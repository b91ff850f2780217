package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public abstract class BaseBinding extends ViewDataBinding {
    public static final int VIEW_TYPE = 0;

    public final TextView subtitleView;
    public final TextView titleView;
    public final ViewStubHolder presenter;

    public ErrorStateViewModel item;

    public BaseBinding(DataBindingComponent lifecycle, View view, TextView titleView, TextView subtitleView, ViewStubHolder presenter) {
        // The 6 is passed to the base binding unchanged.
        super(6, view, lifecycle);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.presenter = presenter;
    }

    /**
     * Subclasses store the item and update the views from it.
     */
    public abstract void bind(ErrorStateViewModel errorStateViewModel);
}

package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Holder for a frame container plus a placeholder view; the presenter is set after construction.
 */
public abstract class AbstractFrameHolder extends ViewDataBinding {

    public final FrameLayout container;
    public ContentPresenter presenter;
    public final View placeholder;

    public AbstractFrameHolder(DataBindingComponent lifecycle, View view, FrameLayout container, View placeholder) {
        // The lifecycle and the one local field go straight to the base binding.
        super(lifecycle, view, 1);
        this.container = container;
        this.placeholder = placeholder;
    }
}

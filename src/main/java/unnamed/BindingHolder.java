package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/**
 * Adds only a public constructor that passes its three arguments straight to ViewDataBinding.
 */
public abstract class BindingHolder extends ViewDataBinding {
    public BindingHolder(int id, View root, Object parent) {
        super(parent, root, id);
    }
}

package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/**
 * Passes the binding setup unchanged to ViewDataBinding.
 */
public abstract class BindingBase extends ViewDataBinding {
    public BindingBase(int _localFieldCount, View root, Object _bindingComponent) {
        super(_bindingComponent, root, _localFieldCount);
    }
}

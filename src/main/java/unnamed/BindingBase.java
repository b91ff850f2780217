package unnamed;

import android.view.View;

/**
 * Passes the binding setup unchanged to BindingUtils.
 */
public abstract class BindingBase extends BindingUtils {
    public BindingBase(int _localFieldCount, View root, Object _bindingComponent) {
        super(_localFieldCount, root, _bindingComponent);
    }
}

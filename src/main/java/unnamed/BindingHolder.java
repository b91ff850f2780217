package unnamed;

import android.view.View;

/**
 * Adds only a public constructor that passes its three arguments straight to BindingUtils.
 */
public abstract class BindingHolder extends BindingUtils {
    public BindingHolder(int id, View root, Object parent) {
        super(id, root, parent);
    }
}

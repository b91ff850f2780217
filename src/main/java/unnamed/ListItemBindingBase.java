/*
 * Binding base that keeps the item's divider view alongside what PlainBinding keeps from the
 * component and root.
 */
package unnamed;

import android.view.View;

/** Base of a list item's data binding (item_cta_action): the divider above the item. */
public abstract class ListItemBindingBase extends PlainBinding {
    public final View divider;

    public ListItemBindingBase(Object bindingComponent, View root, View divider) {
        super(bindingComponent, root);
        this.divider = divider;
    }
}

/*
 * Binding class that only hands its root and component to PlainBinding and adds a public
 * dirtyFlags field.
 */
package unnamed;

import android.view.View;

/** Data binding of layout_base, as the Android build would generate it: its root, a space. */
public class LayoutBaseBinding extends PlainBinding {
    public long dirtyFlags;

    public LayoutBaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root);
    }
}

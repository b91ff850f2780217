/*
 * Wraps the empty-state layout's root view through PlainBinding, using the binding component it is
 * given.
 */
package unnamed;

import android.view.View;

/** Data binding of content_presenter_view_all_empty, as the Android build would generate it: its root, no expressions. */
public class ViewAllEmptyBinding extends PlainBinding {
    public long dirtyFlags;

    public ViewAllEmptyBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root);
    }
}

/*
 * Wraps an inflated empty-subpage-row root: the constructor passes it to PlainBinding and tags the
 * root with this binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_empty_subpage_row, as the Android build would generate it: its root, no expressions. */
public class EmptySubpageRowBinding extends PlainBinding {
    public EmptySubpageRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

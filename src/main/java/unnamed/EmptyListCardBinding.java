/*
 * Wraps an inflated empty-list-card root: the constructor passes it to PlainBinding and tags the
 * root with this binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_empty_list_card, as the Android build would generate it: its root, no expressions. */
public class EmptyListCardBinding extends PlainBinding {
    public EmptyListCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

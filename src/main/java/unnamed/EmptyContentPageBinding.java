/*
 * Wraps an inflated empty-content-page root: the constructor passes it to PlainBinding and tags
 * the root with this binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_empty_content_page, as the Android build would generate it: its root, no expressions. */
public class EmptyContentPageBinding extends PlainBinding {
    public EmptyContentPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

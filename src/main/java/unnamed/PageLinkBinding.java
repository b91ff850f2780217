/*
 * The constructor tags the root view with this binding through setRootTag, so the binding can be
 * found again from that view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of presenter_page_link, as the Android build would generate it: its root, no expressions. */
public class PageLinkBinding extends PlainBinding {
    public PageLinkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

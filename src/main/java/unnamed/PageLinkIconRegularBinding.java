/*
 * Holds only the root view; the constructor calls setRootTag, so the root view carries this
 * binding as its tag.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of presenter_page_link_icon, as the Android build would generate it: its root, no expressions. */
public class PageLinkIconRegularBinding extends PlainBinding {
    public PageLinkIconRegularBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

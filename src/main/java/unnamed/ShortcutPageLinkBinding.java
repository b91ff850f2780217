/*
 * A binding for the shortcut page link layout that keeps only its root view; the constructor tags
 * that root so the binding belongs to it.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of shortcut_presenter_page_link, as the Android build would generate it: its root, no expressions. */
public class ShortcutPageLinkBinding extends PlainBinding {
    public ShortcutPageLinkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

/*
 * Root-only binding: the constructor hands component and root to PlainBinding, then tags the root
 * with this binding, and that is all.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_headline, as the Android build would generate it: its root, no expressions. */
public class HeadlineBinding extends PlainBinding {
    public HeadlineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

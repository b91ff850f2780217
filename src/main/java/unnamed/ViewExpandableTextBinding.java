/*
 * Ties the expandable text layout's root to a binding that tags the root and binds nothing.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of view_expandable_text (ExpandableTextView's content), as the Android build would generate it: it binds nothing. */
public class ViewExpandableTextBinding extends PlainBinding {
    public ViewExpandableTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Tagging the root lets a later binding lookup on this view find this instance instead of
        // creating another.
        setRootTag(root);
    }

    /** The layout's views as a merge layout's roots; its only root is the first. */
    public ViewExpandableTextBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Any roots after the first are ignored, and an empty array throws.
        this(bindingComponent, roots[0]);
    }
}

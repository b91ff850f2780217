/*
 * A binding with no expressions for a content row; the constructor tags the root so the binding
 * can be found from it.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_content_row, as the Android build would generate it: its root, no expressions. */
public class ContentRowBinding extends PlainBinding {
    public ContentRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

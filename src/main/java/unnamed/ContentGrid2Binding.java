/*
 * A binding with no expressions; the constructor tags the root so this binding can be found from
 * that view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_content_grid_2, as the Android build would generate it: its root, no expressions. */
public class ContentGrid2Binding extends PlainBinding {
    public ContentGrid2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

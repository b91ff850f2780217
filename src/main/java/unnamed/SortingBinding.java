/*
 * A binding for the sorting layout that keeps only its root view, tagged in the constructor so the
 * binding belongs to that view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_sorting, as the Android build would generate it: its root, no expressions. */
public class SortingBinding extends PlainBinding {
    public SortingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

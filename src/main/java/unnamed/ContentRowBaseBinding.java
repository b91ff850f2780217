/*
 * A binding with no expressions that holds the list view of a content row, so callers can reach it
 * directly; its constructor stores the list and hands the root to PlainBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** Data binding of content_presenter_content_row_base, as the Android build would generate it: its list, no expressions. */
public class ContentRowBaseBinding extends PlainBinding {
    public final RecyclerView recyclerView;
    public long dirtyFlags;

    public ContentRowBaseBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
    }
}

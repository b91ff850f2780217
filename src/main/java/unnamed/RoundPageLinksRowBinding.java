/*
 * Keeps the row's RecyclerView beside the root that the base binding receives; callers fill the
 * list through recyclerView.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** Data binding of content_presenter_round_pagelinks_row, as the Android build would generate it: its list, no expressions. */
public class RoundPageLinksRowBinding extends PlainBinding {
    public final RecyclerView recyclerView;
    public long dirtyFlags;

    public RoundPageLinksRowBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
    }
}

/*
 * The container LinearLayout is handed in by whoever inflates the layout, and the base class keeps
 * the root view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/** Data binding of content_layout_offline_display, as the Android build would generate it: the container and its text. */
public class OfflineDisplayBinding extends PlainBinding {
    /**
     * Slot 1 of the array that mapBindings fills belongs to the R.id.text view.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.text, 1);
    }

    public final LinearLayout container;
    public long dirtyFlags;

    public OfflineDisplayBinding(DataBindingComponent bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root);
        this.container = container;
    }
}

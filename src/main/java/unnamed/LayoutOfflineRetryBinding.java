/*
 * Binding class with a single view, the retry TextView, which the caller passes in.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/** Data binding of layout_offline_retry, as the Android build would generate it: its retry text. */
public class LayoutOfflineRetryBinding extends PlainBinding {
    /**
     * Static id-to-index table holding only R.id.text, at index 1, filled when the class loads.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.text, 1);
    }

    public long dirtyFlags;
    public final TextView text;

    public LayoutOfflineRetryBinding(DataBindingComponent bindingComponent, View root, TextView text) {
        super(bindingComponent, root);
        this.text = text;
    }
}

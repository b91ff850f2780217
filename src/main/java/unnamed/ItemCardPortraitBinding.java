/*
 * Binding class for a portrait card layout; it registers four view ids and passes its root to
 * PlainBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import yiuo.mobile.tv.R;

/** Data binding of item_card_portrait, as the Android build would generate it: a card's image, logo, title and subtitle. */
public class ItemCardPortraitBinding extends PlainBinding {
    /**
     * Maps each view's resource id to its index, 1 to 4, filled once when the class loads.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.logo, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.subtitle, 4);
    }

    public long dirtyFlags;

    public ItemCardPortraitBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root);
    }
}

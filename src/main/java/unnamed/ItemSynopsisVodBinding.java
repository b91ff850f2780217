/*
 * Binding class for a synopsis row. Besides the root, it keeps the overlay and indicator views,
 * which the caller finds and passes in.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/** Data binding of item_synopsis_vod, as the Android build would generate it: a title's poster, texts, indicator and overlay. */
public class ItemSynopsisVodBinding extends PlainBinding {
    /**
     * Id-to-index table for five views, built once when the class loads.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.poster, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(R.id.subtitle, 3);
        VIEWS_WITH_IDS.put(R.id.indicator, 4);
        VIEWS_WITH_IDS.put(R.id.overlay, 5);
    }

    public long dirtyFlags;
    public final View overlay;
    public final View indicator;

    /**
     * The views are stored exactly as passed; the constructor does no lookup of its own.
     */
    public ItemSynopsisVodBinding(DataBindingComponent bindingComponent, View root, View overlay, View indicator) {
        super(bindingComponent, root);
        this.overlay = overlay;
        this.indicator = indicator;
    }
}

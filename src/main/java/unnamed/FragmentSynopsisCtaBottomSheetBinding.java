/*
 * Holder for the synopsis sheet whose VIEWS_WITH_IDS puts the action list at index 1; the
 * constructor passes only the component and root on, and leaves rootLayout null for others to
 * assign.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import yiuo.mobile.tv.R;

/** Data binding of fragment_synopsis_cta_bottom_sheet, as the Android build would generate it: the sheet's action list. */
public class FragmentSynopsisCtaBottomSheetBinding extends PlainBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.actionList, 1);
    }

    public long dirtyFlags;
    public LinearLayout rootLayout;

    public FragmentSynopsisCtaBottomSheetBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root);
    }
}

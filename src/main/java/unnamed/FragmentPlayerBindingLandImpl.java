/*
 * Landscape variant of FragmentPlayerBindingImpl: the constructor passes everything on unchanged,
 * and only its viewsWithIds differs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/** Data binding of the older player's landscape fragment_player, as the Android build would generate it: its toolbar, in slot 2. */
public class FragmentPlayerBindingLandImpl extends FragmentPlayerBindingImpl {
    /**
     * Hides the parent's static field instead of overriding it, so which table is read depends on
     * the class named at the access.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 2);
    }

    public FragmentPlayerBindingLandImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout playerRoot, Toolbar toolbar) {
        super(bindingComponent, root, playerRoot, toolbar);
    }
}

/*
 * Holder for the player's ConstraintLayout root and toolbar, both handed to the constructor rather
 * than looked up. viewsWithIds records the toolbar's id at index 1 and is filled once when the
 * class loads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/** Data binding of the older player's fragment_player, as the Android build would generate it: its toolbar. */
public class FragmentPlayerBindingImpl extends PlainBinding {
    /**
     * Static and shared by all instances; the landscape subclass hides it with a table of its own.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
    }

    public long dirtyFlags;
    public final ConstraintLayout playerRoot;
    public final Toolbar toolbar;

    public FragmentPlayerBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout playerRoot, Toolbar toolbar) {
        super(bindingComponent, root);
        this.playerRoot = playerRoot;
        this.toolbar = toolbar;
    }
}

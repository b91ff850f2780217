/*
 * Data binding for one track-dialog row holding an icon, a divider and a label, with no variables
 * and no observed fields. setVariable and onFieldChange always return false, hasPendingBindings is
 * always false and executeBindings only zeroes the flags, so all content is set directly on the
 * public view fields. mapBindings passes straight through to ViewDataBinding's own mapping.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiuo.mobile.tv.R;

/** Binding of list_player_track, one row of a track dialog (written by hand as the build would generate it). */
public class ListPlayerTrackBinding extends ViewDataBinding {
    /** Views with an id but no binding expression: the divider, slot 3. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings puts the view with this id at index 3 of its result, so the divider is read
        // from that slot.
        sViewsWithIds.put(R.id.trackDivider, 3);
    }

    public final ImageView trackIcon;
    public final View trackDivider;
    public final TextView trackLabel;
    public long mDirtyFlags = 0L;

    public ListPlayerTrackBinding(DataBindingComponent bindingComponent, View root, ImageView trackIcon, View trackDivider, TextView trackLabel) {
        super(bindingComponent, root, 0);
        this.trackIcon = trackIcon;
        this.trackDivider = trackDivider;
        this.trackLabel = trackLabel;
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets every flag bit; only executeBindings clears them.
        mDirtyFlags = -1L;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirtyFlags = 0L;
    }
}

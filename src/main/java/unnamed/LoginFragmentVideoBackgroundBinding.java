/*
 * Data binding for a layout with a PlayerView and an overlay and no variables; the static table
 * maps their ids to slots 1 and 2 for mapBindings, which forwards to ViewDataBinding. Every access
 * to the dirty flags is synchronized on the binding: invalidateAll sets them to 1 and requests a
 * rebind, executeBindings resets them to 0, and hasPendingBindings reports whether they are
 * non-zero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import yiuo.mobile.tv.R;

/** Data binding of layout/login_fragment_video_background.xml, which binds no variables (written by hand). */
public class LoginFragmentVideoBackgroundBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.playerView, 1);
        viewsWithIds.put(R.id.overlay, 2);
    }

    public final PlayerView playerView;
    public final View overlay;
    /**
     * Starts at -1, so a new binding reports pending bindings until its first executeBindings.
     */
    public long dirtyFlags = -1L;

    public LoginFragmentVideoBackgroundBinding(DataBindingComponent bindingComponent, View root, PlayerView playerView, View overlay) {
        super(bindingComponent, root, 0);
        this.playerView = playerView;
        this.overlay = overlay;
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

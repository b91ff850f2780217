/*
 * Binds the seek bar control's one variable, its change listener, with a single dirty bit. Setting
 * the listener marks the bit and asks for a rebind; executeBindings later clears the bit and hands
 * the listener to the seek bar. The presenter is stored without a rebind, and the generic
 * setVariable and field-change hooks accept nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_seekbar_control: the seek bar takes the listener that is set. */
public final class ViewSeekbarControlBinding extends SeekBarViewHolder {
    public long mDirtyFlags;

    public ViewSeekbarControlBinding(DataBindingComponent bindingComponent, View view, AppCompatSeekBar seekBar,
                                     ImageView icon, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        super(bindingComponent, view, seekBar, icon, primaryText, secondaryText, tertiaryText);
    }

    /** The mapper's access to the bound views of a layout. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, android.util.SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener listener) {
        // The listener field is written before the flag is set, so any rebind that sees the flag
        // also sees the new listener.
        seekBarListener = listener;
        // The flags are read and written under this object's lock because setters and the rebind
        // can run on different threads.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(SeekBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a listener set while bindings run
            // marks the bit again and gets a rebind of its own.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 1 is the only flag, and it stands for the listener.
        if ((flags & 1L) != 0L) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting a variable through the generic path has no
        // effect; the listener must come through setSeekBarListener.
        return false;
    }
}

/*
 * Binds an audio-list item layout to a SessionRepository and turns image clicks into click events
 * on that repository. The constructor maps the layout's views into a four-slot array and passes
 * the image and list to the base holder. It then calls invalidateAll, so the first executeBindings
 * attaches the click listener. bindData stores the repository and schedules a rebind, and
 * onViewClicked reads the stored repository at click time, so clicks before any binding do
 * nothing. pendingFlags is shared state, always read and written while synchronized on this.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import yiuo.mobile.tv.R;

public final class AudioListBinding extends BaseItemViewHolder implements ClickListenerAdapter.Callback {
    /**
     * Maps view ids to slots in the mapped-bindings array; slots 0 and 1 (the root layout and the
     * image) are not listed here.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();
    /**
     * Dirty bits: 2 means the click listener must be attached, 1 means the repository changed; it
     * starts at -1 so every bit counts as pending until invalidateAll runs in the constructor.
     */
    public long pendingFlags = -1;
    public final ClickListenerAdapter clickHandler;

    static {
        idToIndexMap.put(R.id.audio_title, 2);
        idToIndexMap.put(R.id.audio_list, 3);
    }

    public AudioListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, DataBindingBase.mapBindings(dataBindingComponent, view, 4, null, idToIndexMap));
    }

    private AudioListBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (ImageView) mapBindings[1], (RecyclerView) mapBindings[3]);
        RecyclerView audioList = (RecyclerView) mapBindings[3];
        TextView textView = (TextView) mapBindings[2];
        this.imageView.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        this.clickHandler = new ClickListenerAdapter(this);
        invalidateAll();
    }

    @Override
    public final void onViewClicked(int i) {
        SessionRepository sessionRepository = this.binding;
        if (sessionRepository != null) {
            // Posts a new Event wrapping true; the clicked view id i is not used.
            sessionRepository.events.clickEvent.i(new Event(Boolean.valueOf(true)));
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Only bit 2 attaches the listener, so a bindData call alone (bit 1) leaves the listener
        // as it is.
        if ((flags & 2) != 0) {
            this.imageView.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped here.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 18 is the only variable id accepted; any other id returns false without touching the
        // binding.
        if (18 != i) {
            return false;
        }
        bindData((SessionRepository) obj);
        return true;
    }

    @Override
    public final void bindData(SessionRepository repository) {
        this.binding = repository;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        // Notifies with the same id 18 that setVariable accepts.
        notifyPropertyChanged(18);
        requestRebind();
    }
}

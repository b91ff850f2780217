/*
 * Data binding for a clickable content tile. A TileListModel.ItemState, set as variable 14 or
 * through setItem, supplies the title, subtitle, image and logo URLs, badge text, and badge and
 * indicator visibility. Setting the item, or a change to its property 0, sets bits in mDirtyFlags
 * and schedules a rebind; executeBindings then copies the state onto the views. Clicks on the
 * fading-edge container reach onClick, which hands the item's content to the item's own click
 * action.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dk.torletro.navigation.ui.views.FadingEdgeLayout;

import yiuo.mobile.tv.R;

public final class ItemTileBinding extends ItemTileBindingBase implements ClickHandler2.Listener {
    public static final SparseIntArray sViewsWithIds;
    public final ClickHandler2 mClickListener;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The overlay has an id but no binding expression, so it is reached through slot 9 of the
        // mapped array.
        sparseIntArray.put(R.id.overlay, 9);
    }

    public ItemTileBinding(DataBindingComponent el, View view) {
        // Ten slots: index 0 is the root, indexes 1 to 8 are the bound views passed to the
        // superclass, and index 9 is the overlay.
        this(el, view, ViewDataBinding.mapBindings(el, view, 10, null, sViewsWithIds));
    }

    private ItemTileBinding(DataBindingComponent el, View view, Object[] arr) {
        super(el, view, null, (ImageView) arr[2], (FadingEdgeLayout) arr[1], (ImageView) arr[8], (ImageView) arr[3], (ImageView) arr[4], (TextView) arr[7], (TextView) arr[6], (TextView) arr[5]);
        this.mDirtyFlags = -1;
        ConstraintLayout overlay = (ConstraintLayout) arr[9];
        this.tileImage.setTag(null);
        this.fadingEdgeContainer.setTag(null);
        this.indicatorIcon.setTag(null);
        this.platformLogo.setTag(null);
        ((ConstraintLayout) arr[0]).setTag(null);
        this.badgeIcon.setTag(null);
        this.badgeText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // A single listener instance is created per binding, and it is attached only during a full
        // rebind.
        this.mClickListener = new ClickHandler2(this, 1);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object obj) {
        // Only variable id 14 is accepted; setItem below does the same work without the id check.
        if (14 != localFieldId) {
            return false;
        }
        TileListModel.ItemState itemState = (TileListModel.ItemState) obj;
        updateRegistration(0, itemState);
        this.item = itemState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        scheduleRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TileListModel.ItemState itemState = this.item;
        String title = null;
        String subtitle = null;
        String badgeLabel = null;
        int indicatorVisibility = 0;
        String imageUrl = null;
        int badgeVisibility = 0;
        String logoUrl = null;
        // Mask 3 covers both an item change (1) and a full rebind (2).
        long j2 = j & 3;
        // With a null item the locals keep their defaults. Images and texts then get null, and
        // both visibilities get 0, which is View.VISIBLE.
        if (j2 != 0 && itemState != null) {
            title = itemState.title;
            subtitle = itemState.subtitle;
            badgeLabel = itemState.badgeLabel;
            indicatorVisibility = itemState.indicatorVisibility;
            imageUrl = itemState.imageUrl;
            badgeVisibility = itemState.badgeVisibility;
            logoUrl = itemState.logoUrl;
        }
        if (j2 != 0) {
            ImageBinding.setImageUrl(this.tileImage, imageUrl);
            this.indicatorIcon.setVisibility(indicatorVisibility);
            ImageBinding.setImageUrl(this.platformLogo, logoUrl);
            this.badgeIcon.setVisibility(badgeVisibility);
            TextBinding.setText(this.badgeText, badgeLabel);
            this.badgeText.setVisibility(badgeVisibility);
            TextBinding.setText(this.subtitleText, subtitle);
            TextBinding.setText(this.titleText, title);
        }
        // The click listener depends only on the full-rebind bit. For example, flags of 1 from a
        // property change refresh texts and images but skip this step.
        if ((j & 2) != 0) {
            this.fadingEdgeContainer.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings here, so only this binding's own bits count.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigning 2 instead of ORing drops a pending item bit, which the full rebind covers
            // anyway.
            this.mDirtyFlags = 2;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        TileListModel.ItemState itemState = (TileListModel.ItemState) obj;
        // Only property id 0 marks the item dirty; other ids return false and trigger nothing.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(TileListModel.ItemState itemState) {
        updateRegistration(0, itemState);
        this.item = itemState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        scheduleRebind();
    }

    /**
     * The int argument is ignored and the current item is read at click time. A tile with no item,
     * or an item with no action, does nothing.
     */
    @Override
    public final void onClick(int i) {
        TileListModel.ItemState itemState = this.item;
        if (itemState != null) {
            ContentCallback<ContentItem, EmptyResult> onClickAction = itemState.onClickAction;
            if (onClickAction != null) {
                onClickAction.invoke(itemState.content);
            }
        }
    }
}

/*
 * Binds a content card layout to a PageIndicator.ItemState. The layout's views are mapped into an
 * array and exposed through the base class. Setting the item, or a change notification from it,
 * sets bit 1 of dirtyFlags and schedules a rebind. executeBindings later reads and clears the
 * flags under the object lock and updates only what the set bits cover. Bit 2 comes only from
 * requestRebind and also attaches the click listener, whose callback passes the item's content to
 * its onClick function.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import dk.torletro.navigation.ui.views.FadingEdgeLayout;

import yiuo.mobile.tv.R;

public final class BuyContentBinding extends BuyContentBindingBase implements ClickHandler2.Listener {
    /**
     * Views found by id are stored at the given index of the bindings array (slots 9, 10 and 11);
     * the other slots are filled by mapBindings itself.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final ClickHandler2 callback;
    /**
     * Bit 1 means the item changed; bit 2 means a full rebind that also attaches the click
     * listener.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.overlay, 9);
        VIEWS_WITH_IDS.put(R.id.startOfLayout, 10);
        VIEWS_WITH_IDS.put(R.id.buyContentButton, 11);
    }

    public BuyContentBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, covering indexes 0 through 11 cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
    }

    private BuyContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatButton) bindings[11],
                (ImageView) bindings[2],
                (FadingEdgeLayout) bindings[1],
                (ImageView) bindings[8],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        final ConstraintLayout overlay = (ConstraintLayout) bindings[9];
        final Space startOfLayout = (Space) bindings[10];
        // The tags are cleared only after mapBindings has already located these views.
        posterImage.setTag(null);
        fadingEdgeLayout.setTag(null);
        iconImage.setTag(null);
        logoImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        infoIcon.setTag(null);
        infoText.setTag(null);
        descriptionText.setTag(null);
        titleText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Id 1 is passed back to onCallbackClick; this binding has one callback, so the id is not
        // checked there.
        callback = new ClickHandler2(this, 1);
        // Sets the flags to 2, so the first executeBindings both refreshes the item views (with
        // nulls if no item is set yet) and attaches the listener.
        requestRebind();
    }

    @Override
    public final void setItem(PageIndicator.ItemState selectionItem) {
        // Slot 0 is the item's listener registration, so change notifications from the new item
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, selectionItem);
        this.item = selectionItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 14 is the same variable id that setVariable accepts.
        notifyPropertyChanged(14);
        scheduleRebind();
    }

    @Override
    public final void onCallbackClick(int i) {
        // The field is read once, so a concurrent setItem cannot swap the item between the null
        // checks and the call.
        final PageIndicator.ItemState itemState = item;
        if (itemState != null) {
            if (itemState.onClick != null) {
                itemState.onClick.invoke(itemState.content);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            // Flags are copied and reset under the lock, so bits set while binding runs stay for
            // the next pass instead of being lost.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        PageIndicator.ItemState itemState = item;
        // Either bit refreshes the item views. For example, flags 2 from requestRebind give 3 & 2
        // = 2, which is not zero.
        long itemDirty = 3L & l;
        String title;
        String description;
        String info;
        int iconVisibility;
        String posterUrl;
        int infoVisibility;
        String logoUrl;
        if (itemDirty != 0L && itemState != null) {
            title = itemState.title;
            description = itemState.description;
            info = itemState.info;
            iconVisibility = itemState.iconVisibility;
            posterUrl = itemState.posterUrl;
            infoVisibility = itemState.infoVisibility;
            logoUrl = itemState.logoUrl;
        } else {
            iconVisibility = 0;
            title = null;
            logoUrl = null;
            description = null;
            info = null;
            posterUrl = null;
            infoVisibility = 0;
        }
        if (itemDirty != 0L) {
            Publisher.loadImage(posterImage, posterUrl);
            iconImage.setVisibility(iconVisibility);
            Publisher.loadImage(logoImage, logoUrl);
            infoIcon.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(infoText, info);
            infoText.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(descriptionText, description);
            TextViewBindingAdapter.setText(titleText, title);
        }
        // The listener does not depend on the item, so it is set only on a full rebind; later item
        // changes set only bit 1 and skip this.
        if ((l & 2L) != 0L) {
            fadingEdgeLayout.setOnClickListener(callback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; bit 2 still makes
            // executeBindings refresh the item views.
            this.dirtyFlags = 2L;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0, the item registered in setItem, is observed here.
        if (localFieldId != 0) {
            return false;
        }
        final PageIndicator.ItemState itemState = (PageIndicator.ItemState) object;
        // Only field id 0 marks the item dirty; other field ids leave the flags alone and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean z;
        // Ids other than 14 return false, telling the caller the variable is not handled by this
        // binding.
        if (14 == variableId) {
            setItem((PageIndicator.ItemState) object);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}

/*
 * Data binding for a card whose root LinearLayout includes a child card binding, with an ItemModel
 * set as variable 14 driving both. setVariable and onFieldChange only set bits in mDirtyFlags and
 * schedule work; executeBindings later reads and clears those bits under the lock. It then pushes
 * the model into the child and the content description onto the root, and flushes the child on
 * every pass. Rebind requests, pending checks and lifecycle owners are forwarded to the child so
 * the two bindings stay in step.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import yiuo.mobile.tv.R;

public final class ContentPresenterCardBinding extends BindingBase2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final ContentPresenterCardBase contentPresenterCardBase;
    /**
     * Bit value 1 marks the item as changed and bit value 2 marks a full rebind. The -1 set in the
     * constructor is replaced by 2 when requestRebind runs at the constructor's end.
     */
    public long mDirtyFlags;
    public final LinearLayout root;

    public ContentPresenterCardBinding(DataBindingComponent el, View view) {
        // Maps two slots: index 0 is the root and index 1 is the included child binding, as
        // registered in sIncludes.
        this(el, view, ViewDataBinding.mapBindings(el, view, 2, sIncludes, null));
    }

    private ContentPresenterCardBinding(DataBindingComponent el, View view, Object[] arr) {
        super(1, view, el);
        this.mDirtyFlags = -1;
        ContentPresenterCardBase contentPresenterCardBase = (ContentPresenterCardBase) arr[1];
        this.contentPresenterCardBase = contentPresenterCardBase;
        if (contentPresenterCardBase != null) {
            // Links the child back to this binding as its container.
            contentPresenterCardBase.containingBinding = this;
        }
        LinearLayout linearLayout = (LinearLayout) arr[0];
        this.root = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 14 is accepted; any other id returns false and changes nothing.
        if (14 != i) {
            return false;
        }
        ItemModel itemModel = (ItemModel) obj;
        // Registering the model as local field 0 makes its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, itemModel);
        this.item = itemModel;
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
        ItemModel cardModel = (ItemModel) this.item;
        String str = null;
        // Either the item bit or the full-rebind bit triggers the update. Right after construction
        // and setVariable the flags are 2|1 = 3, while a later property change leaves only 1; both
        // pass this mask.
        long j2 = j & 3;
        // A null model still pushes null into the child and sets a null content description on the
        // root.
        if (j2 != 0 && cardModel != null) {
            str = cardModel.contentDescription;
        }
        if (j2 != 0) {
            this.contentPresenterCardBase.setCardModel(cardModel);
            if (ViewDataBinding.SDK_INT >= 4) {
                this.root.setContentDescription(str);
            }
        }
        // Runs even when this binding has no dirty bits, so changes pending only inside the child
        // are applied too.
        this.contentPresenterCardBase.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings flushes the
        // child.
        if (this.contentPresenterCardBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigns instead of ORing, since a full rebind covers any earlier item bit.
            this.mDirtyFlags = 2;
        }
        this.contentPresenterCardBase.requestRebind();
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        ItemModel cardModel = (ItemModel) obj;
        // Only property id 0 from the model marks the item dirty; any other id returns false
        // without scheduling a rebind.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleHost el) {
        super.setLifecycleOwner(el);
        this.contentPresenterCardBase.setLifecycleOwner(el);
    }

    static {
        // One include is declared on the root at index 0, and the child layout binds into array
        // slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"content_presenter_card_base"}, new int[]{1}, new int[]{R.layout.content_presenter_card_base});
    }
}

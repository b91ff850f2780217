/*
 * A hand-written data binding for a channel row. It holds the row's five views and binds no
 * variables, so executeBindings only clears the dirty flags. VIEWS_WITH_IDS gives mapBindings the
 * index in its returned array for each view id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiuo.mobile.tv.R;

/** Data binding of layout/channel_list_item.xml, a channel's row, which binds no variables (written by hand). */
public class ChannelListItemBinding extends IncludedLayoutBinding {
    /**
     * Keys are view ids; values are the index each view gets in the array that mapBindings
     * returns.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.marker, 1);
        VIEWS_WITH_IDS.put(R.id.primaryText, 2);
        VIEWS_WITH_IDS.put(R.id.secondaryText, 3);
        VIEWS_WITH_IDS.put(R.id.icon, 4);
        VIEWS_WITH_IDS.put(R.id.logo, 5);
    }

    public final AppCompatImageView logo;
    public final ImageView icon;
    public final TextView secondaryText;
    public final TextView primaryText;
    public final View marker;
    /**
     * -1 sets every bit, which marks everything dirty until the first executeBindings resets it to
     * 0.
     */
    public long dirtyFlags = -1L;

    public ChannelListItemBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView logo, ImageView icon,
                                  TextView secondaryText, TextView primaryText, View marker) {
        super(bindingComponent, root);
        this.logo = logo;
        this.icon = icon;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
        this.marker = marker;
    }

    /**
     * Makes ViewDataBinding's protected static mapBindings callable from outside.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /**
     * Widens the protected setRootTag to public without changing what it does.
     */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected void executeBindings() {
        // The flags are changed under the binding's lock.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

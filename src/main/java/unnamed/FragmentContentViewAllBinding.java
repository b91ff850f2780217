/*
 * Keeps the view-all page's coordinator, toolbar, pull-to-refresh container, list and included
 * layout binding, all passed in by the caller. Static tables record ids from the layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import yiuo.mobile.tv.R;

/** Data binding of fragment_content_view_all, as the Android build would generate it: the page's views, no expressions. */
public class FragmentContentViewAllBinding extends PlainBinding {
    /** The layout includes no bound layout. */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Pairs three view ids with the indices 3 to 5; for example, the list's id gets 5.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.appBarLayout, 3);
        viewsWithIds.put(R.id.swipeRefreshLayout, 4);
        viewsWithIds.put(R.id.recyclerView, 5);
    }

    public final CoordinatorLayout coordinatorLayout;
    /**
     * Given at construction rather than inflated here.
     */
    public final IncludedLayoutBinding includedContent;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public long dirtyFlags;

    public FragmentContentViewAllBinding(DataBindingComponent bindingComponent, View root, CoordinatorLayout coordinatorLayout,
                                         IncludedLayoutBinding includedContent, RecyclerView recyclerView,
                                         SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        // The parent receives only the component and the root; each view reference is stored as
        // passed.
        super(bindingComponent, root);
        this.coordinatorLayout = coordinatorLayout;
        this.includedContent = includedContent;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    /** The mapper's access: the included layout's binding reports its changes to this one. */
    @Override
    public void setContainedBinding(ViewDataBinding included) {
        // Makes the call public and only delegates to the parent's implementation.
        super.setContainedBinding(included);
    }
}

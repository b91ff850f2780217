/*
 * Binding of the channel-sorting screen, built either by inflate, which looks its views up, or by
 * the mapper's constructor with views already found; both bind the retry view from errorLayout
 * under the root. Once both a view model and a lifecycle owner are set, in either order, the state
 * shows the progress bar, retry layout or list for Loading, Error or Data, and hides all three for
 * any other state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dk.torletro.tvuniverse.sortchannels.SortChannelsState;
import dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel;

import yiuo.mobile.tv.R;

/**
 * Binding of layout/fragment_sort_channels.xml (written by hand): the view model's state shows the
 * progress bar while loading, the retry layout on an error and the list with the channels. The older
 * binder mapper of dk.torletro.tvuniverse makes it from the views that it maps.
 */
public final class FragmentSortChannelsBinding extends PlainBinding {
    /** The retry layout is included in the frame (binding 2) as binding 3; the toolbar, its title and the list have ids. */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(7);
    /**
     * Indices 4 to 6 follow the included retry view at 3, so with the includes they fill the 7
     * slots given to IncludedLayouts.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(2, new String[]{"retry_view"}, new int[]{3}, new int[]{R.layout.retry_view});
        VIEWS_WITH_IDS.put(R.id.toolbar, 4);
        VIEWS_WITH_IDS.put(R.id.titleView, 5);
        VIEWS_WITH_IDS.put(R.id.channelList, 6);
    }

    private final View root;
    public final RecyclerView channelList;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final RetryViewBinding errorLayout;
    public final ViewDataBinding includedBinding;
    public final FrameLayout frame;
    /** Set by the binder mapper; nothing binds on it. */
    public long dirtyFlags = -1L;
    private SortChannelsViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    /**
     * Only inflate calls this. includedBinding stays null here, and frame is the list's parent, so
     * channelList must sit directly in a FrameLayout or the cast throws.
     */
    private FragmentSortChannelsBinding(View root) {
        super(null, root);
        this.root = root;
        channelList = root.findViewById(R.id.channelList);
        progressBar = root.findViewById(R.id.progressBar);
        toolbar = root.findViewById(R.id.toolbar);
        errorLayout = RetryViewBinding.bind(root.findViewById(R.id.errorLayout));
        includedBinding = null;
        frame = (FrameLayout) channelList.getParent();
    }

    /**
     * Views arrive already found, except the retry view, whose binding is still made from the
     * errorLayout view under root.
     */
    public FragmentSortChannelsBinding(DataBindingComponent bindingComponent, View root, RecyclerView channelList,
                                       IncludedLayoutBinding includedLayout, FrameLayout frame, ProgressBar progressBar, Toolbar toolbar) {
        super(bindingComponent, root);
        this.root = root;
        this.channelList = channelList;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.includedBinding = includedLayout;
        this.frame = frame;
        errorLayout = RetryViewBinding.bind(root.findViewById(R.id.errorLayout));
    }

    /** Links the included layout's binding to this one. */
    @Override
    public void setContainedBinding(ViewDataBinding included) {
        super.setContainedBinding(included);
    }

    public static FragmentSortChannelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unlike the other inflate methods here, attachToParent goes to the inflater; when true it
        // returns parent, so lookups start from parent and getRoot returns parent, not the
        // layout's root.
        return new FragmentSortChannelsBinding(inflater.inflate(R.layout.fragment_sort_channels, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public SortChannelsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SortChannelsViewModel viewModel) {
        this.viewModel = viewModel;
        observe();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        observe();
    }

    private void observe() {
        // Does nothing until both are set; after that, each call to either setter registers one
        // more observer on state, and none is removed here.
        if (viewModel == null || lifecycleOwner == null) return;
        viewModel.state.observe(lifecycleOwner, state -> {
            // Example: an Error state makes the retry layout VISIBLE and the progress bar and list
            // GONE.
            progressBar.setVisibility(state instanceof SortChannelsState.Loading ? View.VISIBLE : View.GONE);
            errorLayout.getRoot().setVisibility(state instanceof SortChannelsState.Error ? View.VISIBLE : View.GONE);
            channelList.setVisibility(state instanceof SortChannelsState.Data ? View.VISIBLE : View.GONE);
        });
    }
}

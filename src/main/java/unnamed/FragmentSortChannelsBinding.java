package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dk.torletro.tvuniverse.sortchannels.SortChannelsState;
import dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel;

import yiuo.mobile.tv.R;

/**
 * Binding of layout/fragment_sort_channels.xml (written by hand): the view model's state shows the
 * progress bar while loading, the retry layout on an error and the list with the channels.
 */
public final class FragmentSortChannelsBinding {
    private final View root;
    public final RecyclerView channelList;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final RetryViewBinding errorLayout;
    private SortChannelsViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    private FragmentSortChannelsBinding(View root) {
        this.root = root;
        channelList = root.findViewById(R.id.channelList);
        progressBar = root.findViewById(R.id.progressBar);
        toolbar = root.findViewById(R.id.toolbar);
        errorLayout = RetryViewBinding.bind(root.findViewById(R.id.errorLayout));
    }

    public static FragmentSortChannelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSortChannelsBinding(inflater.inflate(R.layout.fragment_sort_channels, parent, attachToParent));
    }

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

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        observe();
    }

    private void observe() {
        if (viewModel == null || lifecycleOwner == null) return;
        viewModel.state.observe(lifecycleOwner, state -> {
            progressBar.setVisibility(state instanceof SortChannelsState.Loading ? View.VISIBLE : View.GONE);
            errorLayout.getRoot().setVisibility(state instanceof SortChannelsState.Error ? View.VISIBLE : View.GONE);
            channelList.setVisibility(state instanceof SortChannelsState.Data ? View.VISIBLE : View.GONE);
        });
    }
}

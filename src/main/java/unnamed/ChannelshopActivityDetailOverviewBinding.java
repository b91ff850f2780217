/*
 * Finds the channel details screen's views once, in the constructor, and holds them as public
 * fields for the screen code to fill in; no view is written from data here. The view model is only
 * stored and handed back by its getter and setter. The binding declares no variables, pending work
 * or observed fields, so executeBindings and invalidateAll have nothing to do. A view id missing
 * from the layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.torletro.tvuniverse.channelshop.animation.LoadingAndConnectionRetryComponentView;

import yiuo.mobile.tv.R;

/** Data binding of channelshop_activity_detail_overview (the channel details screen), as the Android build would generate it. */
public class ChannelshopActivityDetailOverviewBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final View opaticTopBar;
    public final ImageView channelTopLogo;
    public final ImageView closeButton;
    public final ScrollView detailsContainerScroller;
    public final FrameLayout detailsContainer;
    public final FrameLayout bottomButtonsContainer;
    public final LoadingAndConnectionRetryComponentView loadingContainer;
    private ChannelDetailsViewModel viewModel;

    public ChannelshopActivityDetailOverviewBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable local fields; none are observed, which is why
        // onFieldChange always answers false.
        super(bindingComponent, root, 0);
        coverImage = root.findViewById(R.id.coverImage);
        opaticTopBar = root.findViewById(R.id.opaticTopBar);
        channelTopLogo = root.findViewById(R.id.channelTopLogo);
        closeButton = root.findViewById(R.id.closeButton);
        detailsContainerScroller = root.findViewById(R.id.detailsContainerScroller);
        detailsContainer = root.findViewById(R.id.detailsContainer);
        bottomButtonsContainer = root.findViewById(R.id.bottomButtonsContainer);
        loadingContainer = root.findViewById(R.id.loadingContainer);
        // Tags the root view so the binding can be found again from that view, as data binding's
        // lookups expect.
        setRootTag(root);
    }

    public ChannelDetailsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ChannelDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

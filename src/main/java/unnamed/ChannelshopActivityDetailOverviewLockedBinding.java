/*
 * Binds a locked channel's name, description, sub-details and logo from the Channel the binding
 * holds. setChannel stores it, marks the binding dirty and asks data binding to rebind; data
 * binding later calls executeBindings, which clears the flag and writes the views.
 * hasPendingBindings reports that flag, so a new channel or a call to invalidateAll counts as
 * pending until the next executeBindings.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.channel_details.components.SubDetailsComponentView;

import yiuo.mobile.tv.R;

/**
 * Data binding of channelshop_activity_detail_overview_locked (a permanently locked channel), as the Android
 * build would generate it: the channel's logo, name, description and details.
 */
public class ChannelshopActivityDetailOverviewLockedBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView channelLogo;
    public final TextView channelName;
    public final TextView channelDescription;
    public final SubDetailsComponentView subDetails;
    private Channel channel;
    /**
     * Starts true so the first pending-bindings pass runs even before any setter has marked the
     * binding.
     */
    private boolean dirty = true;

    public ChannelshopActivityDetailOverviewLockedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backButton = root.findViewById(R.id.backButton);
        channelLogo = root.findViewById(R.id.channel_logo);
        channelName = root.findViewById(R.id.channelName);
        channelDescription = root.findViewById(R.id.channelDescription);
        subDetails = root.findViewById(R.id.subDetails);
        setRootTag(root);
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
        dirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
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
        // Cleared before the null check, so a binding without a channel also stops reporting
        // pending work.
        dirty = false;
        Channel current = channel;
        // With no channel the views keep whatever they showed; nothing is cleared.
        if (current == null) {
            return;
        }
        channelName.setText(current.getProductName());
        channelDescription.setText(current.getCmsData().getDescription());
        // Emptied first so that each bind runs setup on a container without the previous channel's
        // child views.
        subDetails.removeAllViews();
        subDetails.setup(current);
        // Without a logo URL the image view keeps its previous drawable.
        if (current.getChannelLogo() != null) {
            ImageLoader.getInstance().picasso.load(current.getChannelLogo()).into(channelLogo);
        }
    }
}

/*
 * Shows a list of channels as a grid of logo cells inside a view inflated once at construction.
 * populateChannels clears the grid, then splits the list into rows of a column count read from
 * resources. Each cell gets a logo loaded asynchronously through Picasso and a background level
 * from ChannelChoosingAdapter. Cells past the end of the list are kept but hidden, so the last row
 * stays aligned with the others.
 */
package dk.torletro.tvuniverse.channelshop.channel_details.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.sorting.ChannelChoosingAdapter;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import unnamed.ImageLoader;

import yiuo.mobile.tv.R;

public class IncludedChannelsComponentView extends RelativeLayout {

    LinearLayout container;

    LayoutInflater inflater;

    public IncludedChannelsComponentView(Context context) {
        super(context);
        setupViews();
    }

    public IncludedChannelsComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public IncludedChannelsComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    /**
     * Called by every constructor, so container is set before populateChannels; the layout is
     * inflated without attaching and then added once.
     */
    private void setupViews() {
        inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.channelshop_component_subview_includedchannels, this, false);
        this.container = (LinearLayout) view.findViewById(R.id.includedChannelsContainer);

        addView(view);
    }

    public final void populateChannels(List<Channel> channels) {
        // Clearing first makes repeated calls replace the grid instead of appending to it; an
        // empty list leaves the grid empty.
        container.removeAllViews();

        final int columnCount = getResources().getInteger(R.integer.channelshop_columnCountForIncudedChannels);

        // Each pass builds one row starting at that index: with 7 channels and 3 columns, rows
        // start at 0, 3 and 6, and the last row holds channel 6 plus two hidden cells.
        for (int rowCount = 0; rowCount < channels.size(); rowCount += columnCount) {
            LinearLayout rowLayout = (LinearLayout)inflater.inflate(R.layout.channelshop_included_channels_row_layout, container, false);
            for (int channelIndex = rowCount; channelIndex < rowCount + columnCount; ++channelIndex) {

                Channel channel = channelIndex < channels.size() ? channels.get(channelIndex) : null;

                View view = inflater.inflate(R.layout.channelshop_listitem_channel, rowLayout, false);
                if (channel != null) {
                    final ImageView logoView = (ImageView) view.findViewById(R.id.channel_logo);
                    getContext();
                    // Failures and placeholders are ignored, so a logo that fails to load leaves
                    // the image view as the layout set it.
                    Target logoTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            logoView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    // The image loader keeps only a weak reference to the target, so the view holds it.
                    logoView.setTag(R.id.channel_logo, logoTarget);
                    ImageLoader.getInstance().picasso.load(channel.getCmsData().getLogoLargeSeapp()).into(logoTarget);

                    // The background drawable's level comes from
                    // ChannelChoosingAdapter.getSelectionLevel, so this cell matches the level
                    // that method gives for the same channel.
                    view.getBackground().setLevel(ChannelChoosingAdapter.getSelectionLevel(channel));
                } else {
                    // INVISIBLE rather than GONE, so the padding cell still takes its width in the
                    // row.
                    view.setVisibility(View.INVISIBLE);
                }

                rowLayout.addView(view);
            }

            container.addView(rowLayout);
        }
    }

}

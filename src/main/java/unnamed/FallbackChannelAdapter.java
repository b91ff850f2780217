/*
 * Backs an AdapterView of fallback channels. Rows are inflated or reused, filled with the
 * channel's name and a logo loaded through Coil, and colored by whether they match the selected
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.request.ImageRequest;

import dk.torletro.tvuniverse.fallback.models.FallbackChannel;

import java.util.List;

import yiuo.mobile.tv.R;

/**
 * The fallback channel list's rows (logo and name); the row at {@link #selectedPosition}, the
 * channel the cast device plays, is highlighted. -1 selects none.
 */
public final class FallbackChannelAdapter extends BaseAdapter {

    private final Context context;
    private final List<FallbackChannel> channels;
    /**
     * Writing the field directly skips the redraw that setSelectedPosition triggers.
     */
    public int selectedPosition = -1;

    public FallbackChannelAdapter(Context context, List<FallbackChannel> channels) {
        this.context = context;
        this.channels = channels;
    }

    public FallbackChannel getChannel(int position) {
        return channels.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws all rows, so the old highlight goes and the new one appears.
        notifyDataSetChanged();
    }

    public boolean isSelectionCleared() {
        return selectedPosition == -1;
    }

    /** The row of the channel with this id, or -1. */
    public int findPositionById(int channelId) {
        // Linear scan; with duplicate ids, the first row wins.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getId() == channelId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The channel id doubles as the row id.
        return channels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, else inflates a new one without attaching it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.fallback_channel_item, parent, false);
        FallbackChannel channel = channels.get(position);
        ((TextView) row.findViewById(R.id.channelName)).setText(channel.getName());
        ImageView logo = row.findViewById(R.id.channelLogo);
        // The load runs asynchronously and puts the logo into this row's image view when it
        // finishes.
        Coil.imageLoader(context).enqueue(new ImageRequest.Builder(context).data(channel.getChannelLogoSmall()).target(logo).build());
        // Both branches set a color, so a recycled row never keeps an earlier highlight.
        row.setBackgroundColor(position == selectedPosition ? 0x552196F3 : Color.TRANSPARENT);
        return row;
    }
}

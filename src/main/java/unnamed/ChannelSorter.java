/*
 * Turns the shop configuration into the grid's ordered items. getSortedItems filters the
 * configuration's channels by sort type, sorts them with one of Channel's comparators and wraps
 * each with its TV section. The selected-only view needs freezeSelection to have been called
 * first, because it filters against that frozen set rather than the live selection. setConfig or
 * the public config field can change the channels between calls.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dk.torletro.tvuniverse.channelshop.api.ChannelListItem;
import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.tvuniverse.channelshop.api.models.DialogAction;
import dk.torletro.tvuniverse.channelshop.sorting.CHANNELSHOP_SORT_TYPE;

/**
 * Orders the shop configuration's channels for the channel grid: by popularity, name or points, the
 * channels selected when the selected-only view was chosen, or the channels added or removed in this
 * dialog (the confirm screen).
 */
public final class ChannelSorter {
    /**
     * While this is null, no channels are listed.
     */
    public ChannelShopConfig config;
    /**
     * The product codes of the channels selected at the last freezeSelection.
     */
    private final Set<String> frozenSelection = new HashSet<>();

    /** The screen that shows the grid (its context). */
    public ChannelSorter(Context context) {
    }

    public void setConfig(ChannelShopConfig config) {
        this.config = config;
    }

    /** Keeps the channels selected now for the selected-only view, so one deselected later stays in it. */
    public void freezeSelection() {
        // The set is cleared first, so a channel deselected before this call leaves the
        // selected-only view.
        frozenSelection.clear();
        for (Channel channel : channels()) {
            if (channel.isSelected()) {
                frozenSelection.add(channel.getProductCode());
            }
        }
    }

    public List<ChannelListItem> getSortedItems(CHANNELSHOP_SORT_TYPE sortType) {
        List<Channel> channels = new ArrayList<>();
        // Popularity orders every sort type except alphabetical and price, the two filtered views
        // included.
        Comparator<Channel> order = Channel.getSortByPopularity();
        for (Channel channel : channels()) {
            // If channels A and B were frozen and C was selected afterwards, the view lists only A
            // and B.
            if (sortType == CHANNELSHOP_SORT_TYPE.ONLY_SELECTED && !frozenSelection.contains(channel.getProductCode())) {
                continue;
            }
            // The confirm view keeps only the channels that this dialog adds or deletes.
            if (sortType == CHANNELSHOP_SORT_TYPE.ADDED_AND_DELETED && !isChanged(channel)) {
                continue;
            }
            channels.add(channel);
        }
        if (sortType == CHANNELSHOP_SORT_TYPE.ALPHABETICALLY) {
            order = Channel.getSortByName();
        } else if (sortType == CHANNELSHOP_SORT_TYPE.PRICE) {
            order = Channel.getSortByPoints();
        }
        Collections.sort(channels, order);
        List<ChannelListItem> items = new ArrayList<>();
        for (Channel channel : channels) {
            ChannelListItem item = new ChannelListItem(channel.getTvSection(), channel);
            // The item's id is the hash of the product code, so the same channel keeps its id
            // across sorts.
            item.hashId = channel.getProductCode().hashCode();
            items.add(item);
        }
        return items;
    }

    /** The points that all exchangeable channels of the configuration would cost together. */
    public static int calculatePoints(ChannelShopConfig config) {
        // Null channels, channels that are not choosable and channels without points add nothing;
        // choosable channels of 5 and 10 points give 15.
        int points = 0;
        for (Channel channel : config.getChannels()) {
            if (channel != null && channel.isChoosable() && channel.getPoints() != null) {
                points += channel.getPoints();
            }
        }
        return points;
    }

    private static boolean isChanged(Channel channel) {
        return DialogAction.ADD.toString().equals(channel.getDialogAction())
                || DialogAction.DELETE.toString().equals(channel.getDialogAction());
    }

    private List<Channel> channels() {
        List<Channel> channels = new ArrayList<>();
        // A null config gives an empty list, and null entries are left out.
        if (config != null) {
            for (Channel channel : config.getChannels()) {
                if (channel != null) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }
}

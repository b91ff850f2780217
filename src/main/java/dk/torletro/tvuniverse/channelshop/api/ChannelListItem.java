/*
 * Row model for a channel list: each item is either a channel row or a header row, chosen by the
 * constructor used, and the other fields keep their defaults until callers set them.
 */
package dk.torletro.tvuniverse.channelshop.api;

import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelType;

public class ChannelListItem {

    public String headerText = "";
    public ChannelType itemType;
    public Channel channel;
    public boolean shouldShowPoints = false;
    /**
     * Null means no common point cost has been set for the section.
     */
    public Integer commonPointCostInSection = null;
    /**
     * Neither constructor sets this, so it stays 0 until assigned.
     */
    public long hashId;

    public ChannelListItem(ChannelType type, Channel content) {
        this.itemType = type;
        this.channel = content;
    }

    public ChannelListItem(ChannelType type, String headerText) {
        this.itemType = type;
        this.headerText = headerText;
    }
}

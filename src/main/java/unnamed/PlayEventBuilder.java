package unnamed;

import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.tvuniverse.channelshop.api.models.DialogAction;

/** The channel counts of a shop change, for its tracking event: added, removed and their difference. */
public final class PlayEventBuilder {
    private PlayEventBuilder() {
    }

    public static int getAddedChannelCount(ChannelShopConfig config) {
        return count(config, DialogAction.ADD);
    }

    public static int getRemovedChannelCount(ChannelShopConfig config) {
        return count(config, DialogAction.DELETE);
    }

    /** Added less removed channels. */
    public static int getDiffChannelCount(ChannelShopConfig config) {
        return getAddedChannelCount(config) - getRemovedChannelCount(config);
    }

    private static int count(ChannelShopConfig config, DialogAction action) {
        int count = 0;
        for (Channel channel : config.getChannels()) {
            if (channel != null && action.toString().equals(channel.getDialogAction())) {
                count++;
            }
        }
        return count;
    }
}

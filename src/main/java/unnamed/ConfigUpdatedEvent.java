/*
 * Carries the channel shop config after a removal; subscribers must handle a null config, which
 * marks a failed request.
 */
package unnamed;

import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;

/** The shop's configuration after a channel was removed (null when the request failed), posted on the EventBus. */
public final class ConfigUpdatedEvent {
    public final ChannelShopConfig config;

    public ConfigUpdatedEvent(ChannelShopConfig config) {
        this.config = config;
    }
}

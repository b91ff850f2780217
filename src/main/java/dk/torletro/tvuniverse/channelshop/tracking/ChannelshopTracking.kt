/*
 * Defines the channel shop's analytics events, each carrying the key that is sent as the event
 * name, and the helpers that send them as Answers custom events. Every logEvent overload except
 * the page one leads into trackChannelEventWithConfig. That method builds one CustomEvent, adds
 * attributes from an optional channel and an optional shop config, and logs it. The page overload
 * builds its own event, with at most a page attribute.
 */
package dk.torletro.tvuniverse.channelshop.tracking

import dk.torletro.tvuniverse.channelshop.api.models.Channel
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig
import dk.torletro.tvuniverse.channelshop.api.models.DialogAction

import unnamed.Answers
import unnamed.CustomEvent

enum class ChannelshopTracking(val eventKey: String) {

    // Enter flow tracking events
    ENTER_FROM_DEEPLINK("BlandSelv > Enter from BlandSelv deeplink"),
    ENTER_BLAND_SELV("BlandSelv > Enter BlandSelv"),
    ENTER_ONBOARDING("BlandSelv > Enter OnBoarding"),
    SKIP_ONBOARDING("BlandSelv > Skip OnBoarding"),
    COMPLETE_ONBOARDING("BlandSelv > Completing OnBoarding"),
    PREPICKED_LID_FROM_DEEPLINK("BlandSelv > Prepicked LID from deeplink"),
    PICKED_BETWEEN_MULTIPLE_LIDS("BlandSelv > Picked between multiple LIDs"),
    ENTER_CHANNEL_OVERVIEW_PAGE("BlandSelv > Enter ChannelOverviewPage"),
    ENTER_ORDER_CONFIRMATION_PAGE("BlandSelv > Enter OrderConfirmationPage"),
    ORDER_CONFIRMATION("BlandSelv > Order Confirmation"),
    LEFT_WITHOUT_ORDER("BlandSelv > Left without order"),

    // Product tracking events
    LOOK_AT_CHANNEL("BlandSelv > Look at channel"),
    SELECT_CHANNEL("BlandSelv > Select channel"),
    DESELECT_CHANNEL("BlandSelv > Deselect channel"),
    CONVERT_CHANNEL("BlandSelv > Convert channel");

    /**
     * Because this returns the key, toString gives the event name handed to CustomEvent, so
     * changing a key changes the recorded name while the constant stays the same.
     */
    override fun toString(): String {
        return this.eventKey
    }

    companion object {

        /**
         * Example: page value
         *
         * @param event the tracking event to log
         * @param page  the page to log as page value
         */
        @JvmStatic
        fun logEvent(event: ChannelshopTracking, page: Number?) {
            var optionalBuilder = CustomEvent(event.toString())
            // When page is null, the event is sent with its name only.
            if (page != null) {
                optionalBuilder = optionalBuilder.putCustomAttribute("page", page)
            }
            Answers.getInstance().logCustom(optionalBuilder)
        }

        /**
         * Log simple event
         *
         * @param event tracking event to log
         */
        @JvmStatic
        fun logEvent(event: ChannelshopTracking) {
            trackChannelEventWithConfig(event, null, null)
        }

        /**
         * Example: config value
         *
         * @param event        tracking event to log
         * @param channelShopConfig config object to log values from
         */
        @JvmStatic
        fun logEvent(event: ChannelshopTracking, channelShopConfig: ChannelShopConfig?) {
            trackChannelEventWithConfig(event, null, channelShopConfig)
        }

        /**
         * Example: channel value
         *
         * @param event   tracking event to log
         * @param channel channel from which to take values
         */
        @JvmStatic
        fun logEvent(event: ChannelshopTracking, channel: Channel?) {
            trackChannelEvent(event, channel)
        }

        /**
         * Example: channel & config value
         *
         * @param event             tracking event to log
         * @param channel           channel from which to take values
         * @param channelShopConfig config object to log values from
         */
        @JvmStatic
        fun logEvent(event: ChannelshopTracking, channel: Channel?, channelShopConfig: ChannelShopConfig?) {
            trackChannelEventWithConfig(event, channel, channelShopConfig)
        }

        fun trackChannelEvent(event: ChannelshopTracking, channel: Channel?) {
            trackChannelEventWithConfig(event, channel, null)
        }

        fun trackChannelEventWithConfig(event: ChannelshopTracking, channel: Channel?,
                                        channelShopConfig: ChannelShopConfig?) {
            var optionalBuilder = CustomEvent(event.toString())
            // pointCost is taken from the convertible product when the channel's section is an
            // extra item, and from the channel's own points otherwise, with -1 when that value is
            // missing. A channel with an extra-item section but no convertible product therefore
            // logs -1.
            if (channel != null) {
                optionalBuilder = optionalBuilder.putCustomAttribute("channelName", channel.productName)
                        .putCustomAttribute("tvSection", channel.tvSection?.name)
                        .putCustomAttribute("exchangeable", channel.isChoosable.toString())
                        .putCustomAttribute("pointCost", if (channel.tvSection?.isExtraItem == true)
                            channel.convertibleProduct?.points ?: -1
                        else
                            channel.points ?: -1)
            }

            // When both channel and config are null, only the event name is sent.
            if (channelShopConfig != null) {
                // Entries whose action is ADD count as added, and any other non-null action counts
                // as removed. Null entries and entries without an action are skipped, so actions
                // ADD, REMOVE and null give added 1 and removed 1.
                var addCounter = 0
                var removeCounter = 0
                for (selectedChannel in channelShopConfig.channels) {
                    if (selectedChannel?.dialogAction != null) {
                        if (selectedChannel.dialogAction == DialogAction.ADD.toString()) {
                            addCounter++
                        } else {
                            removeCounter++
                        }
                    }
                }
                // pointsLeft is computed here as total minus used, not read from the config: 20
                // total and 14 used give 6.
                optionalBuilder = optionalBuilder.putCustomAttribute("addedItems", addCounter)
                        .putCustomAttribute("removedItems", removeCounter)
                        .putCustomAttribute("pointsSpent", channelShopConfig.pointStatus.totalAmountUsed)
                        .putCustomAttribute("totalAmountOfPoints", channelShopConfig.pointStatus.totalAmount)
                        .putCustomAttribute("pointsLeft", channelShopConfig.pointStatus.totalAmount - channelShopConfig.pointStatus.totalAmountUsed)
            }
            Answers.getInstance().logCustom(optionalBuilder)
        }
    }
}

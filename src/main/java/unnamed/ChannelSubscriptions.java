/*
 * Answers whether the user subscribes to a channel, given its numeric channel id.
 */
package unnamed;

/** Which channels the user subscribes to (the older player's buttons; the application's ChannelManager answers). */
public interface ChannelSubscriptions {
    boolean isSubscribed(int channelId);
}

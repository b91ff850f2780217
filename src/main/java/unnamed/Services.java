/*
 * Carries the analytics tracker and the channel subscriptions together, so older code reaches both
 * through one object.
 */
package unnamed;

/** The application's services as the older player's controls reach them (TVUniverseApplication.getServices()). */
public final class Services {
    public final AnalyticsTracker analytics;
    public final ChannelSubscriptions channelSubscriptions;

    public Services(AnalyticsTracker analytics, ChannelSubscriptions channelSubscriptions) {
        this.analytics = analytics;
        this.channelSubscriptions = channelSubscriptions;
    }
}

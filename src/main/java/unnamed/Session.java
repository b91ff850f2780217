/*
 * Answers yes-or-no questions about the signed-in user by reading the user manager's user info on
 * every call, so each answer follows the current login rather than the one at construction.
 */
package unnamed;

import datamanager.models.UserInfo;
import dk.torletro.tvuniverse.TVUniverseApplication;

/** The signed-in user's rights as the older program helpers read them: from the user info (the application's user manager). */
public final class Session {
    private final TVUniverseApplication application;

    public Session(TVUniverseApplication application) {
        this.application = application;
    }

    private UserInfo user() {
        // Not cached: after a logout the next check sees null.
        return application.userManager.userInfo;
    }

    public boolean isLoggedIn() {
        return user() != null;
    }

    public boolean isArchivePlayable() {
        // Without a user every right answers false, as in the checks below.
        return user() != null && user().hasArchive();
    }

    /** The channel is among the user's channels. */
    public boolean hasSubscription(int channelId) {
        return user() != null && user().isAllowedChannel(channelId);
    }

    /** The channel may be streamed here (some channels only at home). */
    public boolean isRestricted(int channelId) {
        // True only for a user whose info reports the channel as streamable.
        return user() != null && user().isChannelStreamble(channelId);
    }
}

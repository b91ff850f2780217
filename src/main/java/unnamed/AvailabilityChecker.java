/*
 * Decides availability from the signed-in user's channel permissions or, when no one is signed in,
 * from whether the channel manager knows the program's channel.
 */
package unnamed;

import datamanager.models.UserInfo;
import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;

/** Whether the user may watch a program: its channel is among the user's channels. */
public final class AvailabilityChecker {
    private AvailabilityChecker() {
    }

    public static boolean checkAvailable(TvProgram program, ChannelManager channelManager) {
        UserInfo user = TVUniverseApplication.getInstance().userManager.userInfo;
        if (user != null) {
            return user.isAllowedChannel(program.getChannelId());
        }
        // Without a user, any channel the manager finds counts as available.
        return channelManager.findChannel(program.getChannelId()) != null;
    }
}

/*
 * Opens the app's player activity through PlayerIntentFactory for a channel, a started-over
 * program or older playable content. Each intent gets an id, an AssetType and two flags. As launch
 * shows, the first flag asks for start-over and the second for muted playback. Only launch catches
 * a missing player activity, reporting it and returning false.
 */
package unnamed;

import android.content.Context;

import datamanager.managers.DataManagerNG;
import dk.soltanex.asset.model.data.AssetType;
import dk.soltanex.player.PlayerIntentFactory;
import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.PlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisShared;

/** The older synopsis's way to the player for a cast device: the app's player, which hands what it plays to the connected cast device. */
public final class PlaybackLauncher {
    /**
     * Private and empty, so this static-only holder can't be instantiated.
     */
    private PlaybackLauncher() {
    }

    /** The client that the older stream requests name for a cast device. */
    public static String getCastClientUrl() {
        // The enum constant's toString, which is its name unless the enum overrides toString.
        return DataManagerNG.Application.CHROMECAST.toString();
    }

    /** Plays the channel live; the player hands it to the connected cast device. */
    public static boolean launchLive(Context context, int channelId) {
        // The channel id fills both id slots; this overload always returns true once startActivity
        // returns.
        context.startActivity(PlayerIntentFactory.INSTANCE.createIntent(context, String.valueOf(channelId),
                AssetType.LIVE_PROGRAM_ASSET, String.valueOf(channelId), false, false));
        return true;
    }

    /** With a cast device already playing: the channel's program from its start when the synopsis is in start-over, else the channel live. */
    public static boolean launchLive(Context context, int channelId, TvProgram program) {
        // Reads the synopsis's shared start-over state at call time; program is used only on this
        // branch.
        if (SynopsisShared.isStartOver()) {
            startOverOnChromecast(context, channelId, program);
            return true;
        }
        return launchLive(context, channelId);
    }

    /**
     * Plays the content (its asset id and type; the player loads its own stream, title and image)
     * on the cast device; a started-over live content plays from its program's start.
     */
    public static boolean launch(PlayableContent content, int startPosition, String title, String secondaryTitle,
                                 int videoLength, java.util.Date startTime, java.util.Date endTime, String id,
                                 String urlId, String customData, String imageUrl, int quality, boolean muted) {
        final AssetType type;
        // Any play type not listed, including LIVE_STARTED_OVER, becomes a live program asset, and
        // start-over travels in the flag below. For example, RECORDED gives
        // RECORDING_PROGRAM_ASSET.
        switch (content.getPlayType()) {
            case MOVIE:
                type = AssetType.SUBSCRIPTION_MOVIE_ASSET;
                break;
            case TV_SHOW:
                type = AssetType.EPISODE_ASSET;
                break;
            case ARCHIVE:
                type = AssetType.PROGRAM_ASSET;
                break;
            case RECORDED:
                type = AssetType.RECORDING_PROGRAM_ASSET;
                break;
            default:
                type = AssetType.LIVE_PROGRAM_ASSET;
                break;
        }
        // This is the application context, not an activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK; without it Android refuses to start the activity.
        final Context context = TVUniverseApplication.getAppContext();
        final android.content.Intent intent = PlayerIntentFactory.INSTANCE.createIntent(context, id, type, id,
                content.getPlayType() == datamanager.models.PlayType.LIVE_STARTED_OVER, muted);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /** Plays the channel's program on the cast device from its start. */
    public static void startOverOnChromecast(Context context, int channelId, TvProgram program) {
        // The program's id is the asset id and the channel id goes in the second slot; start-over
        // is on and muted is off.
        context.startActivity(PlayerIntentFactory.INSTANCE.createIntent(context, String.valueOf(program.getId()),
                AssetType.LIVE_PROGRAM_ASSET, String.valueOf(channelId), true, false));
    }
}

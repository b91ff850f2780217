package unnamed;

import android.content.Context;

import datamanager.managers.DataManagerNG;
import dk.soltanex.asset.model.data.AssetType;
import dk.soltanex.player.PlayerIntentFactory;
import dk.torletro.epgservice.models.TvProgram;

/** The older synopsis's way to the player for a cast device: the app's player, which hands what it plays to the connected cast device. */
public final class PlaybackLauncher {
    private PlaybackLauncher() {
    }

    /** The client that the older stream requests name for a cast device. */
    public static String getCastClientUrl() {
        return DataManagerNG.Application.CHROMECAST.toString();
    }

    /** Plays the channel's program on the cast device from its start. */
    public static void startOverOnChromecast(Context context, int channelId, TvProgram program) {
        context.startActivity(PlayerIntentFactory.INSTANCE.createIntent(context, String.valueOf(program.getId()),
                AssetType.LIVE_PROGRAM_ASSET, String.valueOf(channelId), true, false));
    }
}

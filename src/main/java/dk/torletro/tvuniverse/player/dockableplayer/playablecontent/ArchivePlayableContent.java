/*
 * Describes an archived TV program as playable content, fetching its stream URL by program id and
 * exposing the program title as Cast metadata.
 */
package dk.torletro.tvuniverse.player.dockableplayer.playablecontent;

import com.google.android.gms.cast.MediaMetadata;

import datamanager.managers.DataManagerNG;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.TVUniverseApplication;

import unnamed.DataCallback;

public class ArchivePlayableContent extends PlayableContent {

    /**
     * The program must be non-null, since its title is read here; the title is copied once, so
     * getTitle keeps that string.
     */
    public ArchivePlayableContent(StreamUrl streamUrl, TvProgram program, PlayerCapabilities capabilities) {

        super(streamUrl, capabilities);
        this.program = program;
        this.title = program.getTitle();

    }

    @Override
    public final void loadStream(TVUniverseApplication application, DataCallback<StreamUrl> callback) {

        // The data manager is given the program id and the app-wide stream profile, and it reports
        // back only through the passed callback.
        application.getDataManager().getProgramStreamUrl(program.getId(), TVUniverseApplication.streamProfile, true, DataManagerNG.Application.ANDROID, callback);

    }

    @Override
    public final String getId() {

        return String.valueOf(program.getId());

    }

    public final String getChannelName() {

        return program.getChannelName();

    }

    @Override
    public final MediaMetadata buildMetadata() {

        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        // Reads the title from the program at call time rather than using the copy stored by the
        // constructor.
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, program.getTitle());
        return mediaMetadata;

    }

    @Override
    public final PlayType getPlayType() {
        return PlayType.ARCHIVE;
    }
}

/*
 * Describes a recorded program as playable content, identified by the program id and titled from
 * the program.
 */
package dk.torletro.tvuniverse.player.dockableplayer.playablecontent;

import com.google.android.gms.cast.MediaMetadata;

import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.TVUniverseApplication;

import unnamed.DataCallback;

public class RecordedPlayableContent extends PlayableContent {

    /**
     * The program must be non-null, because its title is read here and its id and title are read
     * again later.
     */
    public RecordedPlayableContent(StreamUrl streamUrl, TvProgram program, PlayerCapabilities capabilities) {

        super(streamUrl, capabilities);
        this.program = program;
        this.title = program.getTitle();
    }

    /**
     * The body is empty: no request is made and the callback is never invoked.
     */
    @Override
    public final void loadStream(TVUniverseApplication application, DataCallback<StreamUrl> callback) {
    }

    @Override
    public final String getId() {
        // The program id as decimal text, in the same form as the archive content uses.
        return String.valueOf(program.getId());
    }

    @Override
    public final MediaMetadata buildMetadata() {

        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, program.getTitle());
        return mediaMetadata;

    }

    @Override
    public final PlayType getPlayType() {
        return PlayType.RECORDED;
    }
}

/*
 * Serializable base for every kind of playable item. It holds the stream URL and player
 * capabilities given at construction, plus the title, program or movie that a subclass fills in.
 * Each subclass supplies the id, the Cast metadata, the play type, and how to fetch a fresh stream
 * URL through a callback.
 */
package dk.torletro.tvuniverse.player.dockableplayer.playablecontent;

import com.google.android.gms.cast.MediaMetadata;

import datamanager.models.MovieInfo;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.TVUniverseApplication;

import java.io.Serializable;

import unnamed.AssetNameBuilder;
import unnamed.DataCallback;

public abstract class PlayableContent implements Serializable {

    public final StreamUrl streamUrl;
    protected TvProgram program;
    protected MovieInfo movie;
    /**
     * Starts empty, so getTitle returns "" rather than null when a subclass never sets it.
     */
    protected String title = "";
    /**
     * Marked transient, so it is null after deserialization until setTracker is called again.
     */
    protected transient AssetNameBuilder tracker;
    public final PlayerCapabilities capabilities;

    public PlayableContent(StreamUrl streamUrl, PlayerCapabilities capabilities) {
        this.streamUrl = streamUrl;
        this.capabilities = capabilities;
    }

    public PlayableContent(StreamUrl streamUrl, PlayerCapabilities capabilities, AssetNameBuilder tracker) {
        this.streamUrl = streamUrl;
        this.capabilities = capabilities;
        this.tracker = tracker;
    }

    public final void setTracker(final AssetNameBuilder tracker) {
        this.tracker = tracker;
    }

    public final String getTitle() {
        return title;
    }

    public TvProgram getProgram() {
        return program;
    }


    public MovieInfo getMovie() {
        return movie;
    }

    public abstract String getId();

    public abstract MediaMetadata buildMetadata();

    public abstract PlayType getPlayType();

    public abstract void loadStream(TVUniverseApplication application, DataCallback<StreamUrl> callback);
}

/*
 * Describes a movie asset as playable content, keyed by the movie id captured at construction,
 * which is used both for getId and for the stream URL request.
 */
package dk.torletro.tvuniverse.player.dockableplayer.playablecontent;

import com.google.android.gms.cast.MediaMetadata;

import datamanager.managers.DataManagerNG;
import datamanager.models.MovieInfo;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;

import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.TVUniverseApplication;

import unnamed.DataCallback;

public class MoviePlayableContent extends PlayableContent {

    private String movieId;

    public MoviePlayableContent(StreamUrl streamUrl, MovieInfo movie, PlayerCapabilities capabilities) {

        super(streamUrl, capabilities);
        this.movie = movie;
        this.title = movie.getTitle();
        // The id is copied once, so loadStream and getId keep using this value even if the
        // MovieInfo changes later.
        movieId = movie.getId();

    }

    @Override
    public final void loadStream(TVUniverseApplication application, DataCallback<StreamUrl> callback) {

        application.getDataManager().getAssetStreamUrl(movieId, TVUniverseApplication.streamProfile, true, DataManagerNG.Application.ANDROID, callback);

    }

    @Override
    public final String getId() {

        return movieId;

    }

    @Override
    public final MediaMetadata buildMetadata() {

        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        // Uses the title copied at construction, unlike the program-based subclasses, which read
        // it from the program again.
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, getTitle());
        return mediaMetadata;

    }

    @Override
    public final PlayType getPlayType() {
        return PlayType.MOVIE;
    }


    @Override
    public final MovieInfo getMovie() {
        // Overrides only to make the accessor final; it returns the inherited movie field set by
        // the constructor.
        return movie;
    }
}

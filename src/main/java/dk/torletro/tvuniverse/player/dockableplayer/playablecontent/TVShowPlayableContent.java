/*
 * Describes one episode of a TV show as playable content and can build the content for the
 * following episode. loadEpisodeStream chains four steps: fetch the next episode's stream URL,
 * fetch its movie info, start an analytics session with episode metadata from the tracker, and
 * resolve the URL with StreamUrlLoader. Only then does it hand a new TVShowPlayableContent to the
 * callback. A failure at any of the three callback stages is passed to the caller and then
 * reported to analytics.
 */
package dk.torletro.tvuniverse.player.dockableplayer.playablecontent;

import com.conviva.api.ContentMetadata;
import com.google.android.gms.cast.MediaMetadata;

import datamanager.managers.DataManagerNG;
import datamanager.models.ErrorModel;
import datamanager.models.MovieInfo;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;
import datamanager.models.player.PlayerContentType;

import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.TVShowEpisode;

import unnamed.AssetNameBuilder;
import unnamed.DataCallback;
import unnamed.PlayerAnalytics;
import unnamed.StreamUrlLoader;

public class TVShowPlayableContent extends PlayableContent {

    /**
     * Kept separately from the inherited movie field, which this class never sets; getMovie
     * returns this one.
     */
    private final MovieInfo movie2;
    public final TVShowEpisode episode;

    /**
     * movie and its episode info must be non-null, since the title is the episode name;
     * loadEpisodeStream needs the tracker later.
     */
    public TVShowPlayableContent(StreamUrl streamUrl, MovieInfo movie, TVShowEpisode episode, PlayerCapabilities capabilities, AssetNameBuilder tracker) {

        super(streamUrl, capabilities, tracker);

        this.movie2 = movie;
        this.title = movie.getEpisodeInfo().getName();
        this.episode = episode;

    }

    // Fetches the next episode's stream and movie info, then hands a new content for it to the callback
    public final void loadEpisodeStream(final TVUniverseApplication application, final DataCallback<TVShowPlayableContent> callback) {

        // With no next episode the method returns without calling the callback, so the caller gets
        // neither success nor error.
        if (this.episode.getNextEpisode() != null) {

            final TVShowEpisode nextEpisode = episode.getNextEpisode();

            application.getDataManager().getAssetStreamUrl(nextEpisode.getEpisodeId(), TVUniverseApplication.streamProfile, false, DataManagerNG.Application.ANDROID, new DataCallback<StreamUrl>() {
                @Override
                public void onSuccess(final StreamUrl nextStreamUrl) {

                    application.getDataManager().getMovieInfo(nextEpisode.getEpisodeId(), new DataCallback<MovieInfo>() {

                        @Override
                        public void onSuccess(final MovieInfo info) {

                            // The asset name is built from the next episode's id and presentable
                            // title, not from this episode's.
                            String AssetName = AssetNameBuilder.Builder.episodeAssetName(info.getId(), info.getPresentableTitle());
                            String ContentType = PlayerContentType.getContentTypeString(PlayerContentType.tv_show);
                            // tracker is transient, so on deserialized content it must be restored
                            // with setTracker before this runs.
                            final ContentMetadata contentMetadata = tracker.createEpisodeMetadata(
                                    AssetName,ContentType,info.getEpisodeInfo().getName(),info.getEpisodeInfo().getNo(),info.getEpisodeInfo().getSeasonNumber(), info.getEpisodeInfo().getTvShow());
                            // A failure to start the session is only printed, so stream resolution
                            // still goes ahead.
                            try {
                                PlayerAnalytics.startSession(contentMetadata);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            StreamUrlLoader.load(nextStreamUrl, false, new DataCallback<StreamUrl>() {
                                @Override
                                public void onSuccess(StreamUrl streamUrl) {
                                    // A fresh ContentMetadata carrying only the resolved stream
                                    // URL is sent as an update to the session started above.
                                    ContentMetadata mPlayerContentMetadata = new ContentMetadata();
                                    mPlayerContentMetadata.streamUrl = streamUrl.url;

                                    PlayerAnalytics.updateMetadata(mPlayerContentMetadata);

                                    // Copies baseIndexFrameFile from the next episode's movie info
                                    // onto the resolved stream before it is wrapped.
                                    streamUrl.baseIndexFrameFile = info.baseIndexFrameFile;
                                    // The new content reuses this instance's capabilities and
                                    // tracker, so a chain of episodes shares one tracker.
                                    TVShowPlayableContent episodeContent = new TVShowPlayableContent(streamUrl, info, nextEpisode, capabilities, tracker);
                                    callback.onSuccess(episodeContent);
                                }

                                @Override
                                public void onError(ErrorModel errorModel) {
                                    // On resolve failure the callback gets the error, then
                                    // analytics logs it.
                                    callback.onError(errorModel);
                                    PlayerAnalytics.reportError(errorModel.getErrorMsg());
                                }
                            });
                        }

                        @Override
                        public void onError(final datamanager.models.ErrorModel errorModel) {
                            callback.onError(errorModel);
                            PlayerAnalytics.reportError(errorModel.getErrorMsg());

                        }
                    });

                }

                @Override
                public void onError(final datamanager.models.ErrorModel errorModel) {
                    // A failed stream URL fetch stops the chain before any movie info is requested
                    // or any analytics session is started.
                    callback.onError(errorModel);
                    PlayerAnalytics.reportError(errorModel.getErrorMsg());

                }
            });

        }

    }

    public final TVShowEpisode getEpisode() {
        return episode;
    }

    private String getEpisodeName() {

        // Returns null when either the episode or its show is missing, which buildMetadata treats
        // as having no show name.
        if (this.episode != null && this.episode.tvShow != null) {
            return this.episode.tvShow.getName();
        }
        return null;
    }

    @Override
    public final void loadStream(TVUniverseApplication application, DataCallback<StreamUrl> callback) {

        // Unlike loadEpisodeStream, this fetches the stream for the current episode again.
        application.getDataManager().getAssetStreamUrl(this.episode.getEpisodeId(), TVUniverseApplication.streamProfile, true, DataManagerNG.Application.ANDROID, callback);

    }

    @Override
    public final String getId() {

        return this.episode.getEpisodeId();

    }

    @Override
    public final MediaMetadata buildMetadata() {

        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW);
        // The show's name is preferred when known; otherwise the episode name copied at
        // construction is used.
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, getEpisodeName() == null ? getTitle() : getEpisodeName());
        return mediaMetadata;

    }

    @Override
    public final PlayType getPlayType() {
        // Episodes report PlayType.MOVIE, the same play type as MoviePlayableContent.
        return PlayType.MOVIE;
    }

    @Override
    public final MovieInfo getMovie() {
        return movie2;
    }
}

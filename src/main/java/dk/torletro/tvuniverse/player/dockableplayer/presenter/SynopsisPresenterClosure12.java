/*
 * Handles the two-stage stream URL fetch for a TV show episode. If the presenter still has state
 * when the first URL arrives, it saves a bookmark and passes the URL to StreamUrlLoader. The
 * loaded result then starts the player with TV-show content. Failures at either stage clear the
 * play-requested flag and show the stream error, and silent controls whether analytics hears about
 * them.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import com.conviva.api.ContentMetadata;

import datamanager.models.ErrorModel;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;
import datamanager.models.player.PlayerContentType;

import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.TVShowPlayableContent;

import unnamed.DataCallback;
import unnamed.ErrorReporter;
import unnamed.PlayerAnalytics;
import unnamed.StreamUrlLoader;

final class SynopsisPresenterClosure12
implements DataCallback<StreamUrl> {
    final SynopsisPresenter presenter;
    /**
     * When true, analytics metadata updates and analytics error reports are skipped; the same flag
     * is passed on to StreamUrlLoader.load.
     */
    final boolean silent;
    /**
     * Chooses startOverPlayer instead of startPlayer as the event emitted once the stream is
     * loaded.
     */
    final boolean startOver;

    SynopsisPresenterClosure12(SynopsisPresenter synopsisPresenter, boolean silent, boolean startOver) {
        this.presenter = synopsisPresenter;
        this.silent = silent;
        this.startOver = startOver;
    }


    @Override
    public void onSuccess(StreamUrl streamUrl) {
        // With a null presenter state nothing is bookmarked or loaded, and clearPlayRequested is
        // not called.
        if (!this.presenter.isStateNull()) {
            // The bookmark uses the movie info id, PlayType.MOVIE and the position carried by the
            // first URL, and is written before the second load starts.
            SynopsisPresenter.updateBookmark(this.presenter, this.presenter.getMovieInfo().getId(), PlayType.MOVIE, streamUrl.position);
            StreamUrlLoader.load(streamUrl, this.silent, new DataCallback<StreamUrl>() {
                @Override
                public void onSuccess(StreamUrl loadedUrl) {
                    // The check is repeated in this callback, so a state that is null when the
                    // loaded URL arrives also keeps playback from starting.
                    if (!presenter.isStateNull()) {
                        // The loaded URL takes the base index frame file of the first URL,
                        // assigned by reference.
                        loadedUrl.baseIndexFrameFile = streamUrl.baseIndexFrameFile;
                        if (!silent) {
                            ContentMetadata contentMetadata = new ContentMetadata();
                            contentMetadata.streamUrl = loadedUrl.url;
                            PlayerAnalytics.updateMetadata(contentMetadata);
                        }
                        // The playable content bundles the loaded URL, the movie info, the episode
                        // held in the state, tv_show capabilities and the presenter's analytics
                        // object.
                        SynopsisPresenter.emitTvShowStart(presenter, startOver ? SynopsisPresenter.Event.startOverPlayer : SynopsisPresenter.Event.startPlayer, new TVShowPlayableContent(loadedUrl, presenter.getMovieInfo(), presenter.state.tvShowEpisode, PlayerCapabilities.from(PlayerContentType.tv_show), presenter.analytics));
                        SynopsisPresenter.clearPlayRequested(presenter);
                    }
                }

                @Override
                public void onError(ErrorModel errorModel) {
                    // Here the flag is cleared before the analytics report and the error display,
                    // whereas the outer onError reports first.
                    SynopsisPresenter.clearPlayRequested(presenter);
                    if (!silent) {
                        PlayerAnalytics.reportError(errorModel.getErrorMsg());
                    }
                    SynopsisPresenter.showStreamError(presenter, errorModel);
                }
            });
        }
    }

    @Override
    public void onError(ErrorModel errorModel) {
        if (!this.silent) {
            PlayerAnalytics.reportError(errorModel.getErrorMsg());
        }
        SynopsisPresenter.clearPlayRequested(this.presenter);
        SynopsisPresenter.showStreamError(this.presenter, errorModel);
        // Only this first-stage failure is also sent to ErrorReporter, wrapped as an Exception
        // whose message is the error model's toString.
        ErrorReporter.report(new Exception(errorModel.toString()));
    }
}

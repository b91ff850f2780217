/*
 * Turns a live-TV stream URL into a started player. The first callback picks the program to play
 * and derives live_tv capabilities from network connectivity and the program's start-over and nPVR
 * flags. It then hands the URL to StreamUrlLoader. The second callback emits the start event with
 * LiveTVPlayableContent and clears the play-requested flag. Failures at either stage clear the
 * flag and show the stream error, with analytics error reports only when silent is false.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import com.conviva.api.ContentMetadata;

import datamanager.models.ErrorModel;
import datamanager.models.player.PlayerCapabilities;
import datamanager.models.player.PlayerContentType;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.LiveTVPlayableContent;

import unnamed.DataCallback;
import unnamed.ErrorReporter;
import unnamed.PlayerAnalytics;
import unnamed.StreamUrlLoader;

final class SynopsisPresenterClosure13
implements DataCallback<StreamUrl> {
    final SynopsisPresenter presenter;
    final boolean silent;
    final boolean startOver;

    SynopsisPresenterClosure13(SynopsisPresenter synopsisPresenter, boolean silent, boolean startOver) {
        this.presenter = synopsisPresenter;
        this.silent = silent;
        this.startOver = startOver;
    }


    @Override
    public void onSuccess(StreamUrl streamUrl) {
        if (!this.presenter.isStateNull()) {
            TvProgram tvProgram;
            // When nowAndNext is set, its first element is the program to play; otherwise the
            // state's single tvProgram is used. An empty nowAndNext list makes get(0) throw
            // IndexOutOfBoundsException.
            if (this.presenter.state.nowAndNext != null) {
                tvProgram = this.presenter.state.nowAndNext.get(0);
            } else {
                tvProgram = this.presenter.state.tvProgram;
            }
            // Capabilities are computed once here, before the load, so the connectivity captured
            // is the one at this moment rather than when the loaded URL arrives.
            PlayerCapabilities capabilities = PlayerCapabilities.from(PlayerContentType.live_tv, this.presenter.getDeviceInfo().network.isConnected(), tvProgram.isStartOver(), tvProgram.isNpvrAllow());
            StreamUrlLoader.load(streamUrl, this.silent, new DataCallback<StreamUrl>() {
                @Override
                public void onSuccess(StreamUrl loadedUrl) {
                    // Analytics metadata is updated only for a normal, non-silent start; a
                    // start-over start leaves it unchanged even when not silent.
                    if (!silent && !startOver) {
                        ContentMetadata contentMetadata = new ContentMetadata();
                        contentMetadata.streamUrl = loadedUrl.url;
                        PlayerAnalytics.updateMetadata(contentMetadata);
                    }
                    // The program and capabilities chosen in the outer callback are reused, and
                    // the last LiveTVPlayableContent argument is the literal false.
                    SynopsisPresenter.emitLiveStart(presenter, startOver ? SynopsisPresenter.Event.startOverPlayer : SynopsisPresenter.Event.startPlayer, new LiveTVPlayableContent(loadedUrl, capabilities, tvProgram, false));
                    SynopsisPresenter.clearPlayRequested(presenter);
                }

                @Override
                public void onError(ErrorModel errorModel) {
                    // The load failure clears the flag first, then reports to analytics unless
                    // silent, then shows the error.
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
        // Only this first-stage failure is also sent to ErrorReporter; an inner load failure is
        // not.
        ErrorReporter.report(new Exception(errorModel.toString()));
    }
}

/*
 * Starts playback of an archive program from a stream URL. The first callback stores a bookmark
 * under the program's id and loads the URL. The loaded result still needs the program's channel
 * from ChannelManager, because the channel's scrubbing rule decides whether scrubbing is allowed.
 * The start event is emitted, and the play-requested flag cleared, only once the channel arrives,
 * so the flag stays set across all three steps. Errors at each step clear the flag, but only the
 * stream-URL steps show a stream error.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import com.conviva.api.ContentMetadata;

import datamanager.models.ErrorModel;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;
import datamanager.models.player.PlayerContentType;

import dk.torletro.epgservice.models.EpgChannel;
import dk.torletro.epgservice.models.ScrubbingRule;
import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.ArchivePlayableContent;

import java.util.Date;

import unnamed.ChannelManager;
import unnamed.DataCallback;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorReporter;
import unnamed.PlayerAnalytics;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ServerClock;
import io.reactivex.SingleObserver;
import unnamed.StreamUrlLoader;

final class SynopsisPresenterClosure3
implements DataCallback<StreamUrl> {
    final SynopsisPresenter presenter;
    /**
     * When true, analytics metadata updates and error reports are skipped; the flag also goes to
     * StreamUrlLoader.load.
     */
    final boolean silent;
    final boolean startOver;

    SynopsisPresenterClosure3(SynopsisPresenter synopsisPresenter, boolean silent, boolean startOver) {
        this.presenter = synopsisPresenter;
        this.silent = silent;
        this.startOver = startOver;
    }


    @Override
    public void onSuccess(StreamUrl streamUrl) {
        // The numeric program id is turned into a String for the bookmark, which is stored with
        // PlayType.ARCHIVE and the first URL's position.
        SynopsisPresenter.updateBookmark(this.presenter, String.valueOf(this.presenter.state.tvProgram.getId()), PlayType.ARCHIVE, streamUrl.position);
        StreamUrlLoader.load(streamUrl, this.silent, new DataCallback<StreamUrl>() {
            @Override
            public void onSuccess(StreamUrl loadedUrl) {
                if (!presenter.isStateNull()) {
                    // The max scrubbing position comes from the first URL and overrides whatever
                    // the loaded URL carries.
                    loadedUrl.maxScrubbingPosition = streamUrl.maxScrubbingPosition;
                    if (!silent) {
                        ContentMetadata contentMetadata = new ContentMetadata();
                        contentMetadata.streamUrl = loadedUrl.url;
                        PlayerAnalytics.updateMetadata(contentMetadata);
                    }
                    ChannelManager epgRepository = TVUniverseApplication.getInstance().channelManager;
                    // The channel id is read here, after the null-state check, and captured for
                    // both getChannel and the loadChannel fallback.
                    int channelId = presenter.state.getChannelId();
                    // Look the channel up among the loaded channels first, then load the channel list
                    epgRepository.getChannel(channelId)
                            .subscribeOn(Schedulers.io())
                            .onErrorResumeNext(epgRepository.loadChannel(channelId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<EpgChannel>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }

                                @Override
                                public void onSuccess(EpgChannel epgChannel) {
                                    // The lookup is subscribed on the io scheduler and observed on
                                    // the main thread, so the state is checked again before it is
                                    // read.
                                    if (presenter.isStateNull()) {
                                        return;
                                    }
                                    // Any rule other than ScrubbingRule.NONE allows scrubbing:
                                    // NONE gives false and every other value gives true.
                                    boolean scrubbingAllowed = epgChannel.getScrubbingRule() != ScrubbingRule.NONE;
                                    SynopsisPresenter.emitArchiveStart(presenter, startOver ? SynopsisPresenter.Event.startOverPlayer : SynopsisPresenter.Event.startPlayer, new ArchivePlayableContent(loadedUrl, presenter.state.tvProgram, PlayerCapabilities.from(PlayerContentType.archive, presenter.getDeviceInfo().network.isConnected(), presenter.state.tvProgram.isStartOver(), scrubbingAllowed)));
                                    SynopsisPresenter.clearPlayRequested(presenter);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Reached only when getChannel and then loadChannel have both
                                    // failed; the flag is cleared and the throwable reported, but
                                    // no stream error is shown and no event emitted.
                                    SynopsisPresenter.clearPlayRequested(presenter);
                                    ErrorReporter.report(throwable);
                                }
                            });
                }
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // The load failure clears the flag first, reports to analytics unless silent, then
                // shows the stream error.
                SynopsisPresenter.clearPlayRequested(presenter);
                if (!silent) {
                    PlayerAnalytics.reportError(errorModel.getErrorMsg());
                }
                SynopsisPresenter.showStreamError(presenter, errorModel);
            }
        });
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

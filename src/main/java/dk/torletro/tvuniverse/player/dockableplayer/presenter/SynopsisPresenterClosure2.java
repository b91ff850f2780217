/*
 * Receives playback info for a recording and turns it into a started player. It picks a stream URL
 * and copies it field by field into the legacy StreamUrl model. Unless the target is Chromecast,
 * it starts an analytics session. It then passes the URL to StreamUrlLoader, and the loaded URL
 * becomes RecordedPlayableContent in the start event. A missing URL and a failed playback-info
 * fetch both end with a toast, the videoUrlLoadFailed event and a cleared play-requested flag; a
 * failed load shows the stream error instead.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.conviva.api.ContentMetadata;

import datamanager.managers.DataManagerNG;
import datamanager.models.ErrorModel;
import datamanager.models.player.PlayerCapabilities;
import datamanager.models.player.PlayerContentType;

import dk.torletro.content.models.streamurl.domain.StreamUrlImpl;
import dk.torletro.legacy.datamodels.BaseIndexFrameFile;
import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.RecordedPlayableContent;

import unnamed.AssetNameBuilder;
import unnamed.DataCallback;
import io.reactivex.disposables.Disposable;
import unnamed.PlaybackInfo;
import unnamed.PlayerAnalytics;
import io.reactivex.SingleObserver;
import unnamed.StreamUrlLoader;
import unnamed.StreamUrlMapper;

import yiuo.mobile.tv.R;

final class SynopsisPresenterClosure2
implements SingleObserver<PlaybackInfo> {
    final SynopsisPresenter presenter;
    /**
     * Compared with DataManagerNG.Application.CHROMECAST to decide whether analytics calls are
     * made.
     */
    final DataManagerNG.Application application;
    /**
     * Chooses startOverPlayer instead of startPlayer as the event emitted after the load.
     */
    final boolean startOver;

    SynopsisPresenterClosure2(SynopsisPresenter synopsisPresenter, DataManagerNG.Application application, boolean startOver) {
        this.presenter = synopsisPresenter;
        this.application = application;
        this.startOver = startOver;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(PlaybackInfo playbackInfo) {
        // For Chromecast no analytics session is started, no metadata is updated and load errors
        // are not reported to analytics; the flag is also passed to StreamUrlMapper.map.
        boolean isChromecast = this.application == DataManagerNG.Application.CHROMECAST;
        // Prefer the adapted stream, fall back to the plain HTTP one
        StreamUrlImpl streamUrlImpl;
        if (playbackInfo.getAdaptedPlayingUrl().isValid()) {
            streamUrlImpl = StreamUrlMapper.map(playbackInfo.getAdaptedPlayingUrl(), isChromecast);
        } else if (playbackInfo.getPlayingUrlHttp().isValid()) {
            streamUrlImpl = StreamUrlMapper.map(playbackInfo.getPlayingUrlHttp(), isChromecast);
        } else {
            // When neither URL is valid the result is null, which the empty-URL check below routes
            // to the failure path.
            streamUrlImpl = null;
        }
        StreamUrl legacyStreamUrl;
        if (streamUrlImpl != null) {
            // Besides the URLs, token and presence info, the bookmark and max scrubbing positions
            // are copied; the max scrubbing position is put back on the loaded URL later.
            legacyStreamUrl = new StreamUrl();
            legacyStreamUrl.url = streamUrlImpl.getUrl();
            legacyStreamUrl.secureUrl = streamUrlImpl.getSecureURL();
            legacyStreamUrl.presenceInfo = streamUrlImpl.getPresenceInfo();
            legacyStreamUrl.token = streamUrlImpl.getToken();
            legacyStreamUrl.position = streamUrlImpl.getBookmarkPosition();
            dk.torletro.content.models.baseindexframefile.BaseIndexFrameFile baseIndexFrameFile = streamUrlImpl.getBaseIndexFrameFile();
            BaseIndexFrameFile legacyBaseIndexFrameFile = null;
            // Without a base index frame file the legacy field stays null; with one, getHigh maps
            // to q10Url and getLow to q5Url.
            if (baseIndexFrameFile != null) {
                legacyBaseIndexFrameFile = new BaseIndexFrameFile();
                legacyBaseIndexFrameFile.q10Url = baseIndexFrameFile.getHigh();
                legacyBaseIndexFrameFile.q5Url = baseIndexFrameFile.getLow();
            }
            legacyStreamUrl.baseIndexFrameFile = legacyBaseIndexFrameFile;
            legacyStreamUrl.maxScrubbingPosition = streamUrlImpl.getMaxScrubbingPosition();
        } else {
            legacyStreamUrl = null;
        }
        // Covers both the case with no valid URL and a mapped URL whose url is null or empty,
        // since TextUtils.isEmpty is true for both.
        if (legacyStreamUrl == null || TextUtils.isEmpty(legacyStreamUrl.url)) {
            BaseActivity.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.recording_could_not_be_played));
            SynopsisPresenter.emitEvent(this.presenter, SynopsisPresenter.Event.videoUrlLoadFailed);
            SynopsisPresenter.clearPlayRequested(this.presenter);
            return;
        }
        if (!isChromecast) {
            // The null-state check sits inside the non-Chromecast branch, so for Chromecast the
            // method goes straight on to the load.
            if (this.presenter.isStateNull()) return;
            // The asset name is built from the program's id, channel name and title, and the
            // session metadata takes the state's content type as a string plus false for both
            // flags.
            String assetName = AssetNameBuilder.Builder.programAssetName(this.presenter.state.tvProgram.getId(), this.presenter.state.tvProgram.getChannelName(), this.presenter.state.tvProgram.getTitle());
            String contentTypeString = PlayerContentType.getContentTypeString(this.presenter.state.contentType);
            PlayerAnalytics.startSession(this.presenter.analytics.createMetadata(assetName, contentTypeString, false, false));
        }
        // The silent argument is the literal false here, including for Chromecast.
        StreamUrlLoader.load(legacyStreamUrl, false, new DataCallback<StreamUrl>() {
            @Override
            public void onSuccess(StreamUrl loadedUrl) {
                if (!presenter.isStateNull()) {
                    // The max scrubbing position is taken from the mapped URL and set on the
                    // loaded one.
                    loadedUrl.maxScrubbingPosition = legacyStreamUrl.maxScrubbingPosition;
                    if (!isChromecast) {
                        ContentMetadata contentMetadata = new ContentMetadata();
                        contentMetadata.streamUrl = loadedUrl.url;
                        PlayerAnalytics.updateMetadata(contentMetadata);
                    }
                    // Recorded_tv capabilities take network connectivity and the program's
                    // start-over flag, and pass true as the last flag where the live-TV path
                    // passes the nPVR flag.
                    SynopsisPresenter.emitRecordingStart(presenter, startOver ? SynopsisPresenter.Event.startOverPlayer : SynopsisPresenter.Event.startPlayer, new RecordedPlayableContent(loadedUrl, presenter.state.tvProgram, PlayerCapabilities.from(PlayerContentType.recorded_tv, presenter.getDeviceInfo().network.isConnected(), presenter.state.tvProgram.isStartOver(), true)));
                    SynopsisPresenter.clearPlayRequested(presenter);
                }
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // A load failure clears the flag before any analytics report, then shows the
                // stream error rather than the toast used for a missing URL.
                SynopsisPresenter.clearPlayRequested(presenter);
                if (!isChromecast) {
                    PlayerAnalytics.reportError(errorModel.getErrorMsg());
                }
                SynopsisPresenter.showStreamError(presenter, errorModel);
            }
        });
    }

    @Override
    public void onError(Throwable exception) {
        // Logged, then handled like a missing stream URL: a toast, the failed-load event and the
        // usual closing presenter call.
        Log.e(SynopsisPresenter.TAG, "Error fetching recording from cache: " + exception.getMessage());
        BaseActivity.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.recording_could_not_be_played));
        SynopsisPresenter.emitEvent(this.presenter, SynopsisPresenter.Event.videoUrlLoadFailed);
        SynopsisPresenter.clearPlayRequested(this.presenter);
    }
}

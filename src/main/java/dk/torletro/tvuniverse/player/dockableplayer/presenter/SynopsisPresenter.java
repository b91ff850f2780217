/*
 * Loads what a synopsis screen shows for a movie, TV episode, live channel, program or archive
 * item, or recording, and starts playback of it on the local player or a cast target. loadContent
 * picks an API or repository call by content type. The callbacks build `state` and hand it to
 * publishLoadedState, which emits synopsisState and can post auto-play to the main thread.
 * startPlayback reads `state`, starts an analytics session for local playback, requests a stream
 * URL and ends in startPlayer or startOverPlayer. The `loading` and `playRequested` flags keep
 * loads and play requests from overlapping, and onStart and onStop must be called as a pair
 * because onStop restores the request tag and uses the executor that onStart set.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.conviva.api.ContentMetadata;

import datamanager.managers.DataManagerNG;
import datamanager.models.Access;
import datamanager.models.ErrorModel;
import datamanager.models.MovieInfo;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;
import datamanager.models.player.PlayerContentType;

import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.MoviePlayableContent;
import dk.torletro.tvuniverse.util.ProgramUtil;

import java.io.Serializable;

import unnamed.ApiManager;
import unnamed.BasePresenter;
import unnamed.BookmarkService;
import unnamed.AssetNameBuilder;
import unnamed.DataCallback;
import unnamed.ErrorReporter;
import unnamed.NetworkUtils;
import unnamed.PlayTypeMapper;
import unnamed.PlayerAnalytics;
import unnamed.ServerClock;
import unnamed.FavoriteHandler;
import unnamed.PlaybackLauncher;
import unnamed.PlaybackInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.LazyService;
import unnamed.StreamUrlLoader;
import unnamed.TaskExecutor;

import yiuo.mobile.tv.R;

public class SynopsisPresenter extends BasePresenter {
    static final String TAG = "SynopsisPresenter";
    /**
     * True while a loadContent request is in flight. The success path (publishLoadedState), the
     * error callbacks and clearLoading reset it. While it is true, loadContent only records the
     * request.
     */
    boolean loading = false;
    /**
     * Set when loadContent is called during another load. publishLoadedState then starts a new
     * load instead of emitting the result it just received.
     */
    boolean loadPending = false;
    /**
     * The autoPlay argument of the deferred call. A second deferred call overwrites the first, so
     * only the last one's flag is used.
     */
    boolean pendingAutoPlay = false;
    /**
     * Set at the start of startPlayback so that later calls return at once. Stream callbacks or
     * clearPlayRequested clear it again.
     */
    boolean playRequested = false;
    /**
     * Describes what to load. It is replaced by the show and showAndPlay events and by
     * restoreState.
     */
    public SynopsisContent content;
    /**
     * The bookmark service is obtained through get() on this wrapper, and only updateBookmark uses
     * it.
     */
    LazyService<BookmarkService> contentSource = new LazyService<>(BookmarkService.class);
    /**
     * The result of the last completed load. It is null until a load finishes or restoreState
     * supplies it, which is why most paths first check it through isStateNull.
     */
    public SynopsisState state;
    AssetNameBuilder analytics;
    private FavoriteHandler favoriteHandler;
    private TaskExecutor executor;
    /**
     * The request tag the API manager held before onStart replaced it. onStop puts it back.
     */
    private Object token;
    /**
     * This flag and sourceId are passed unchanged to toggleFavorite when the favorite event
     * arrives.
     */
    private boolean favoriteState;
    private String sourceId;

    public SynopsisPresenter(Context context, Bundle bundle, SynopsisContent content, String sourceId, boolean favoriteState, AssetNameBuilder analytics) {
        super(context, Event.class, bundle);

        // The argument is kept only if the field is still null after the superclass constructor
        // ran, so a value set during super(...) is not overwritten.
        if (this.content == null) {
            this.content = content;
        }
        this.sourceId = sourceId;
        this.favoriteState = favoriteState;

        this.analytics = analytics;

        // Fetched once here and used only by the favorite event.
        favoriteHandler = getDataManager().getFavoriteHandler();
    }

    /**
     * The static helpers from here down let callbacks outside this class emit events or change the
     * flags. Each emit variant calls emitWithData with a null last argument.
     */
    static Serializable emitEvent(SynopsisPresenter presenter, Enum event) {
        return presenter.emitWithData(event, null, null);
    }

    static Serializable emitEvent(SynopsisPresenter presenter, Enum event, Serializable data) {
        return presenter.emitWithData(event, data, null);
    }

    /**
     * Resets the loading flag and always returns false.
     */
    static boolean clearLoading(SynopsisPresenter presenter) {
        presenter.loading = false;
        return false;
    }

    static Serializable access$2500(SynopsisPresenter presenter, Enum event, Serializable data) {
        return presenter.emitWithData(event, data, null);
    }

    static Serializable emitTvShowStart(SynopsisPresenter presenter, Enum event, Serializable data) {
        return presenter.emitWithData(event, data, null);
    }

    /**
     * Auto-play starts from the normal position, because startOver is false.
     */
    static void startAutoPlayback(SynopsisPresenter presenter) {
        presenter.startPlayback(false);
    }

    static Serializable emitLiveStart(SynopsisPresenter presenter, Enum event, Serializable data) {
        return presenter.emitWithData(event, data, null);
    }

    static Serializable emitRecordingStart(SynopsisPresenter presenter, Enum event, Serializable data) {
        return presenter.emitWithData(event, data, null);
    }

    static Serializable emitArchiveStart(SynopsisPresenter presenter, Enum event, Serializable data) {
        return presenter.emitWithData(event, data, null);
    }

    /**
     * Lets the next startPlayback go ahead. Always returns false.
     */
    static boolean clearPlayRequested(SynopsisPresenter presenter) {
        presenter.playRequested = false;
        return false;
    }

    // Publishes the loaded state, or loads again if a reload was requested meanwhile
    static void publishLoadedState(SynopsisPresenter presenter, boolean autoPlay) {
        // The flag is cleared before the pending check. Otherwise the reload in the else branch
        // would see loading still true and only defer itself again.
        presenter.loading = false;
        if (!presenter.loadPending) {
            presenter.emitWithData(Event.synopsisState, presenter.state, null);
            if (autoPlay) {
                // Posting to the main looper runs the auto-play step on the main thread after this
                // callback has returned, and it runs only after synopsisState has been emitted.
                new Handler(Looper.getMainLooper()).post(new SynopsisPresenterClosure9(presenter));
                return;
            }
        } else {
            // Reloads with the autoPlay flag of the last deferred call. The freshly built state is
            // dropped without being emitted, because it belongs to the older request.
            presenter.loadContent(presenter.pendingAutoPlay);
        }
    }

    static ApiManager getApiManager(SynopsisPresenter presenter) {
        return presenter.getDataManager().getApiManager();
    }

    static void updateBookmark(SynopsisPresenter presenter, String id, PlayType type, int position) {
        // The PlayType is turned into its string value before the bookmark call. The result goes
        // to SynopsisPresenterClosure4.
        String playType = PlayTypeMapper.toValue(type);
        presenter.contentSource.get().updateBookmark(id, playType, position).subscribe(new SynopsisPresenterClosure4(presenter));
    }

    // Shows the matching message for a failed stream request
    static boolean showStreamError(SynopsisPresenter presenter, ErrorModel model) {
        // Error number 4005 gets its own message about the allowed number of streams. Only the
        // other errors also emit videoUrlLoadFailed.
        if (model.getErrorNumber() == 4005) {
            BaseActivity.showMessage(presenter.context, presenter.context.getString(R.string.msg_allowed_no_of_streams_exceeded));
        } else {
            // Connectivity is checked first, so an offline device sees the no-connection message
            // rather than the server error model.
            if (!NetworkUtils.isConnected(presenter.context)) {
                BaseActivity.showMessage(presenter.context, presenter.context.getString(R.string.error_no_connection));
            } else {
                BaseActivity.showError(presenter.context, model);
            }
            presenter.emitWithData(Event.videoUrlLoadFailed, null, null);
        }
        // Returns true on every path.
        return true;
    }

    /**
     * Example: loadContent(false) is running and loadContent(true) arrives. The second call sets
     * loadPending and pendingAutoPlay to true. When the first load completes, publishLoadedState
     * calls loadContent(true) instead of emitting. synchronized guards only this entry check, not
     * the asynchronous callbacks.
     */
    public final synchronized void loadContent(final boolean autoPlay) {
        if (loading) {
            loadPending = true;
            pendingAutoPlay = autoPlay;
            return;
        }
        loading = true;
        // This call serves any deferred request, so the pending marker is cleared here.
        loadPending = false;
        switch(content.contentType) {
            case movie:
            case tv_show: {
                // The callbacks capture this local copy, so they still use the content of this
                // call even if a show event replaces the field before they run.
                final SynopsisContent content = this.content;

                // Episodes are looked up by episode id and movies by movieId.
                final String id = content.contentType == PlayerContentType.tv_show
                        ? content.episode.getEpisodeId()
                        : content.movieId;
                getDataManager().getApiManager().fetchMovieInfo(id, new DataCallback() {
                    @Override
                    public final void onSuccess(Object result) {
                        final MovieInfo data = (MovieInfo) result;
                        // Access is a second request, keyed by the id that the first response
                        // returned.
                        getDataManager().getApiManager().fetchAccess(data.getId(), new DataCallback() {
                            @Override
                            public final void onSuccess(Object accessResult) {
                                Access access = (Access) accessResult;
                                boolean isMovieAvailable = access.hasAccess();
                                // The access flag is written onto the MovieInfo before the state
                                // is built, so the emitted state carries it.
                                data.setAccess(isMovieAvailable);

                                switch (content.contentType) {
                                    case movie:
                                        state = SynopsisState.forMovie(data);
                                        break;
                                    case tv_show:
                                        state = SynopsisState.forTvShow(data, content.episode);
                                        break;
                                    default:
                                        // loading is cleared before the throw so that a later
                                        // loadContent is not treated as overlapping.
                                        loading = false;
                                        throw new IllegalStateException();
                                }

                                publishLoadedState(SynopsisPresenter.this, autoPlay);
                            }

                            @Override
                            public final void onError(ErrorModel errorModel) {
                                // The failure is reported and loading is cleared, and no
                                // synopsisState is emitted.
                                ErrorReporter.report(new Exception(errorModel.toString()));
                                loading = false;
                            }
                        });
                    }

                    @Override
                    public final void onError(ErrorModel model) {
                        // Same handling when the movie-info request itself fails.
                        ErrorReporter.report(new Exception(model.toString()));
                        loading = false;
                    }
                });
                break;
            }
            case live_tv: {
                final SynopsisContent content = this.content;
                // Asks for the program airing on the channel at server time. The result is
                // observed on the main thread and handled by SynopsisPresenterClosure7 with the
                // content and the autoPlay flag.
                TVUniverseApplication.getInstance().programRepository.getCurrentProgram(content.channelId, ServerClock.now())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SynopsisPresenterClosure7(this, content, autoPlay));
                break;
            }
            case program_series:
            case archive: {
                final SynopsisContent tmp = this.content;
                // Program series and archive items are both fetched by contentId.
                TVUniverseApplication.getInstance().programRepository.getProgram(tmp.contentId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SynopsisPresenterClosure8(this, tmp, autoPlay));
                break;
            }
            case recorded_tv: {
                final SynopsisContent tmp = this.content;
                // The recording is requested by the string form of contentId.
                PlaybackInfo.Repository.INSTANCE.getRecording(String.valueOf(tmp.contentId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SynopsisPresenterClosure6(this, autoPlay));
                break;
            }
            default:
                // loading is reset before throwing so that the presenter does not stay in the
                // loading state.
                loading = false;
                throw new IllegalArgumentException("Unsupported content " + content);
        }
    }

    /**
     * startOver true ends in startOverPlayer instead of startPlayer. Returns early without a
     * state, or while an earlier request is still pending.
     */
    final void startPlayback(final boolean startOver) {
        if (isStateNull()) {
            return;
        }

        if (playRequested) {
            return;
        }
        playRequested = true;
        emitWithData(Event.showVideoUrlLoading, null, null);
        // A cast request uses the CHROMECAST application, and every other remote player value maps
        // to ANDROID.
        final DataManagerNG.Application playerApplication = SynopsisState.getRemotePlayer() == SynopsisPresenter.RemotePlayer.CHROMECAST
                ? DataManagerNG.Application.CHROMECAST
                : DataManagerNG.Application.ANDROID;
        // A state without a content type is played as live TV.
        PlayerContentType contentType = state.contentType == null ? PlayerContentType.live_tv : state.contentType;
        // Programs and archive items that are on air right now are played as live TV
        switch (contentType == PlayerContentType.program_series || contentType == PlayerContentType.archive ? ProgramUtil.isLive(state.tvProgram) ? PlayerContentType.live_tv : contentType : contentType) {
            case live_tv:
                // Only local playback needs preparePlayer. A cast target gets no such event.
                if (playerApplication == DataManagerNG.Application.ANDROID) {
                    emit(Event.preparePlayer);
                }
                if (isStateNull()) {
                    return;
                }
                // The client URL sent with the request depends on the target: cast uses the cast
                // client URL, and local playback uses the application's URL.
                final String currentUrl = playerApplication == DataManagerNG.Application.CHROMECAST
                        ? PlaybackLauncher.getCastClientUrl()
                        : TVUniverseApplication.clientUrl;
                final boolean isChromecast = playerApplication == DataManagerNG.Application.CHROMECAST;
                // An analytics session is opened only for local playback that is not a start-over.
                if (!isChromecast && !startOver) {
                    AssetNameBuilder.Builder builder = AssetNameBuilder.INSTANCE;
                    // The asset name comes from the channel id and channel name of the program.
                    String assetName = AssetNameBuilder.Builder.assetName(state.tvProgram.getChannelId(), state.tvProgram.getChannelName());
                    String assetType = PlayerContentType.getContentTypeString(state.contentType);

                    PlayerAnalytics.startSession(analytics.createMetadata(assetName, assetType, true, false));
                }
                // SynopsisPresenterClosure13 handles the result and receives the cast and
                // start-over flags.
                getDataManager().getApiManager().fetchChannelStreamUrl(state.getChannelId(), currentUrl, false, false, playerApplication, new SynopsisPresenterClosure13(this, isChromecast, startOver));
                break;
            case movie:
                if (isStateNull()) {
                    return;
                }
                final boolean movieOnChromecast = playerApplication == DataManagerNG.Application.CHROMECAST;

                // Local movie playback opens an analytics session named from the movie id and
                // title.
                if (!movieOnChromecast) {
                    AssetNameBuilder.Builder builder = AssetNameBuilder.INSTANCE;
                    String name = AssetNameBuilder.Builder.assetName(getMovieInfo().getId(), getMovieInfo().getTitle());
                    String assetType = PlayerContentType.getContentTypeString(state.contentType);
                    PlayerAnalytics.startSession(analytics.createMetadata(name, assetType, false, false));
                }

                final String currentUrl2 = movieOnChromecast
                        ? PlaybackLauncher.getCastClientUrl()
                        : TVUniverseApplication.clientUrl;

                // First step: request the stream URL for the movie id.
                getDataManager().getApiManager().fetchStreamUrl(getMovieInfo().getId(),
                    currentUrl2,
                    false,
                    playerApplication,
                    new DataCallback() {
                        @Override
                        public final void onSuccess(Object result) {
                            final StreamUrl streamUrl = (StreamUrl) result;
                            if (!isStateNull()) {
                                // The bookmark is updated with the position the stream response
                                // returned.
                                updateBookmark(SynopsisPresenter.this, getMovieInfo().getId(), PlayType.MOVIE, streamUrl.position);
                                // Second step: StreamUrlLoader resolves the stream for the chosen
                                // target before the player is started.
                                StreamUrlLoader.load(streamUrl, movieOnChromecast, new DataCallback() {
                                    @Override
                                    public final void onSuccess(Object loaded) {
                                        StreamUrl data = (StreamUrl) loaded;
                                        if (!isStateNull()) {
                                            // The base index frame file from the first response is
                                            // copied onto the loaded stream, so the playable
                                            // content carries it.
                                            data.baseIndexFrameFile = streamUrl.baseIndexFrameFile;
                                            if (!movieOnChromecast) {
                                                ContentMetadata meta = new ContentMetadata();
                                                // Local playback reports the final stream URL to the
                                                // analytics session.
                                                meta.streamUrl = data.url;
                                                PlayerAnalytics.updateMetadata(meta);
                                            }
                                            // MoviePlayableContent bundles the stream, the movie
                                            // info and the capabilities for the movie type.
                                            emitWithData(startOver ? Event.startOverPlayer : Event.startPlayer,
                                                    new MoviePlayableContent(data, getMovieInfo(), PlayerCapabilities.from(PlayerContentType.movie)), null);
                                            playRequested = false;
                                        }
                                    }

                                    @Override
                                    public final void onError(ErrorModel errorModel) {
                                        // Clearing the flag lets the user try again after a failed
                                        // load.
                                        playRequested = false;
                                        playRequested = false;
                                        if (!movieOnChromecast) {
                                            PlayerAnalytics.reportError(errorModel.getErrorMsg());
                                        }
                                        showStreamError(SynopsisPresenter.this, errorModel);
                                    }
                                });
                            }
                        }

                        @Override
                        public final void onError(ErrorModel model) {
                            // A failure of the first request is reported to the error reporter,
                            // and to analytics for local playback, before the message is shown.
                            ErrorReporter.report(new Exception(model.toString()));
                            if (!movieOnChromecast) {
                                PlayerAnalytics.reportError(model.getErrorMsg());
                            }
                            playRequested = false;
                            showStreamError(SynopsisPresenter.this, model);
                        }
                    }
                );
                break;
            case tv_show:
                final boolean playOnChromecast = playerApplication == DataManagerNG.Application.CHROMECAST;
                if (isStateNull()) {
                    return;
                }

                if (!playOnChromecast) {
                    AssetNameBuilder.Builder builder = AssetNameBuilder.INSTANCE;
                    // Episode sessions use the presentable title and add the episode name, number,
                    // season and show.
                    String name = AssetNameBuilder.Builder.episodeAssetName(getMovieInfo().getId(), getMovieInfo().getPresentableTitle());
                    String assetType = PlayerContentType.getContentTypeString(state.contentType);
                    PlayerAnalytics.startSession(analytics.createEpisodeMetadata(name, assetType, getMovieInfo().getEpisodeInfo().getName(), getMovieInfo().getEpisodeInfo().getNo(), getMovieInfo().getEpisodeInfo().getSeasonNumber(), getMovieInfo().getEpisodeInfo().getTvShow()));
                }
                final String currentUrl3 = playOnChromecast ? PlaybackLauncher.getCastClientUrl() : TVUniverseApplication.clientUrl;
                // SynopsisPresenterClosure12 handles the stream result, with the cast and
                // start-over flags.
                getDataManager().getApiManager().fetchStreamUrl(getMovieInfo().getId(),
                    currentUrl3,
                    false,
                    playerApplication,
                    new SynopsisPresenterClosure12(this, playOnChromecast, startOver));
                break;
            case program_series:
            case archive: {
                final boolean archiveOnChromecast = playerApplication == DataManagerNG.Application.CHROMECAST;

                if (isStateNull()) {
                    return;
                }

                if (!archiveOnChromecast) {
                    AssetNameBuilder.Builder builder = AssetNameBuilder.INSTANCE;
                    // Program sessions are named from the program id, channel name and title.
                    String name = AssetNameBuilder.Builder.programAssetName(state.tvProgram.getId(), state.tvProgram.getChannelName(), state.tvProgram.getTitle());
                    String assetType = PlayerContentType.getContentTypeString(state.contentType);
                    PlayerAnalytics.startSession(analytics.createMetadata(name, assetType, false, false));
                }

                final String currentUrl4 = archiveOnChromecast ? PlaybackLauncher.getCastClientUrl() : TVUniverseApplication.clientUrl;
                // Programs and archive items not on air use the program stream URL.
                // SynopsisPresenterClosure3 handles the result.
                getDataManager().getApiManager().fetchProgramStreamUrl(state.tvProgram.getId(), currentUrl4, false, playerApplication, new SynopsisPresenterClosure3(this, archiveOnChromecast, startOver));

                break;
            }
            case recorded_tv: {
                // Recordings are fetched again by the program id. SynopsisPresenterClosure2
                // receives the application and the start-over flag.
                String recordingId = Integer.toString(state.tvProgram.getId());
                PlaybackInfo.Repository.INSTANCE.getRecording(recordingId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SynopsisPresenterClosure2(this, playerApplication, startOver));
                break;
            }
            default:
                break;
        }

    }

    /**
     * Reports each time it finds no state, so any caller that bails out leaves a trace in the
     * error reporter.
     */
    final boolean isStateNull() {
        if (state == null) {
            ErrorReporter.report(new Exception("SynopsisState is null"));
            return true;
        }
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // A fresh executor is created on each start, and onStop shuts it down.
        executor = new TaskExecutor();
        // The current tag is saved before this presenter's tag is set, so onStop can restore it.
        token = getDataManager().getApiManager().requestTag;
        getDataManager().getApiManager().setRequestTag(SynopsisPresenter.class.getSimpleName());

        // Loads only when no state exists yet, for example when none was restored.
        if (state == null) {
            loadContent(false);
        }
    }

    @Override
    public final void handleEvent(Enum eventType, final Serializable data) {
        switch ((Event) eventType) {
            case show:
                // show is ignored unless the shared player state is STOP, so the content is not
                // replaced while playback is active.
                if (SynopsisShared.getPlayerState() != SynopsisShared.SynopsisPlayerState.STOP) {
                    return;
                }
                content = (SynopsisContent) data;
                loadContent(false);
                break;
            case showAndPlay:
                // showAndPlay ignores null or data of another type before casting.
                if (!(data instanceof SynopsisContent)) {
                    return;
                }
                content = (SynopsisContent) data;
                loadContent(true);
                break;
            case startPlayer:
                startPlayback(false);
                break;
            case pausePlayer:
                emit(Event.pausePlayer);
                break;
            case continuePlayPlayer:
                emit(Event.continuePlayPlayer);
                break;
            case startOverPlayer:
                startPlayback(true);
                break;
            case startOverChromecast:
                if (this.state != null) {
                    // Starting over on a cast target uses the channel id and program from the
                    // state. Without a state, a toast is shown instead.
                    PlaybackLauncher.startOverOnChromecast(context, this.state.getChannelId(), this.state.tvProgram);
                } else {
                    Toast.makeText(context, R.string.error_in_playeractivity_promt, Toast.LENGTH_LONG).show();
                }
                break;
            case synopsisContentStartOverState:
                emit(Event.synopsisContentStartOverState);
                break;
            case updateMyPageFavorite:
                emitWithData(Event.updateMyPageFavorite, data, null);
                break;
            case updateBookmark:
                emitWithData(Event.updateBookmark, data, null);
                break;
            case pvrRecordingUpdated:
                emitWithData(Event.pvrRecordingUpdated, data, null);
                break;
            case favorite:
                // Toggles the favorite for the current state, using the source id and flag given
                // at construction.
                favoriteHandler.toggleFavorite(state, sourceId, favoriteState);
                break;
            case removePlayer:
                emit(Event.removePlayer);
                break;
            case fullScreen:
                emitWithData(Event.fullScreen, data, null);
                break;
            case tvShowSeasonDropDownClicked:
                emitWithData(Event.tvShowSeasonDropDownClicked, data, null);
                break;
            case tvShowSeasonDropDownShow:
                emitWithData(Event.tvShowSeasonDropDownShow, data, null);
                break;
            case reloadAll:
                loadContent(false);
                break;
            case updateMovieAccess:
                if (!isStateNull()) {
                    // isStateNull has just returned false, so state is non-null here and only a
                    // missing movieInfo makes this true.
                    boolean invalidDataPresent = state == null || state.movieInfo == null;
                    if (invalidDataPresent) {
                        ErrorReporter.report(new Exception(String.format("SynopsiState is present: %s | MovieInfo is null", state != null)));
                    }

                    if (!invalidDataPresent) {
                        // Access is fetched again, written onto the MovieInfo, and the whole state
                        // is emitted so listeners can redraw.
                        getDataManager().getApiManager().fetchAccess(getMovieInfo().getId(), new DataCallback() {
                            @Override
                            public final void onSuccess(Object result) {
                                Access access = (Access) result;
                                if (!isStateNull()) {
                                    getMovieInfo().setAccess(access.hasAccess());
                                    emitWithData(Event.updateMovieAccess, state, null);
                                }
                            }

                            @Override
                            public final void onError(ErrorModel errorModel) {
                                ErrorReporter.report(new Exception(errorModel.toString()));
                            }
                        });
                    }
                }
                break;
            case streamPlaying:
                emitWithData(Event.streamPlaying, data, null);
                break;
            case streamBufering:
                emitWithData(Event.streamBufering, data, null);
                break;
            case showFragmentOverlay:
                emitWithData(Event.showFragmentOverlay, data, null);
                break;
            case onPlayerControlsShow:
                emit(Event.onPlayerControlsShow);
                break;
            case onPlayerControlsHide:
                emit(Event.onPlayerControlsHide);
                break;
            case showChromecastExpandedControls:
                emit(Event.showChromecastExpandedControls);
                break;
            case playerStatusPlay:
                emitWithData(Event.playerStatusPlay, data, null);
                break;
            case playerStatusPause:
                emitWithData(Event.playerStatusPause, data, null);
                break;
            case playerStatusStop:
                emitWithData(Event.playerStatusStop, data, null);
                break;
            case liveTvProgramsChange:
                emit(Event.liveTvProgramsChange);
                break;
            case userInfoChanged:
                emit(Event.userInfoChanged);
                break;
            case reloadEverything:
                emit(Event.reloadEverything);
                break;
            case showSubtitleAndAudio:
                // Playback is paused before the subtitle and audio choice is shown.
                emit(Event.pausePlayer);
                emit(Event.showSubtitleAndAudio);
                break;
            case subtitleChosen:
                emitWithData(Event.subtitleChosen, data, null);
                break;
            case subtitlesClosed:
                emitWithData(Event.subtitlesClosed, data, null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // onStart creates the executor, so onStop must not run without it.
        executor.executorService.shutdownNow();

        ApiManager apiManager = getDataManager().getApiManager();
        // Cancels the requests tagged for this presenter, then restores the tag saved in onStart.
        apiManager.cancelRequests(apiManager.requestTag);
        getDataManager().getApiManager().setRequestTag(token);
    }

    @Override
    public final void restoreState(Bundle data) {
        if (data != null) {
            // Both values are read under their classes' simple names. Without a bundle, the fields
            // are left as they are.
            state = (SynopsisState) data.getSerializable(SynopsisState.class.getSimpleName());
            content = (SynopsisContent) data.getSerializable(SynopsisContent.class.getSimpleName());
        }
    }

    /**
     * Returns null and reports when there is no state or movie info. The movie and episode paths
     * call it without a null check, so they depend on the load having filled movieInfo.
     */
    final MovieInfo getMovieInfo() {
        if (state == null || state.movieInfo == null) {
            ErrorReporter.report(new Exception("Movie Info tried, when null"));
            return null;
        }
        return state.movieInfo;
    }

    @Override
    public final Enum[] getEventValues() {
        // The base presenter gets the full set of Event values here.
        return Event.values();
    }

    /**
     * Compared with SynopsisState.getRemotePlayer() to choose the application in startPlayback.
     */
    public enum RemotePlayer {
        LOCAL,
        CHROMECAST,
    }

    /**
     * The same enum names incoming events and outgoing ones. Some values are only emitted, such as
     * synopsisState and videoUrlLoadFailed.
     */
    public enum Event {
        show,
        showAndPlay,
        synopsisState,
        preparePlayer,
        favorite,
        lock,
        updateMyPageFavorite,
        startPlayer,
        pausePlayer,
        continuePlayPlayer,
        removePlayer,
        fullScreen,
        reloadAll,
        tvShowSeasonDropDownClicked,
        tvShowSeasonDropDownShow,
        startOverPlayer,
        startOverChromecast,
        synopsisContentStartOverState,
        streamPlaying,
        streamBufering,
        showFragmentOverlay,
        updateMovieAccess,
        onPlayerControlsShow,
        onPlayerControlsHide,
        showChromecastExpandedControls,
        updateBookmark,
        pvrRecordingUpdated,
        pvrSeriesRecordingUpdated,
        playerStatusPlay,
        playerStatusPause,
        playerStatusStop,
        liveTvProgramsChange,
        userInfoChanged,
        videoUrlLoadFailed,
        showVideoUrlLoading,
        reloadEverything,
        showSubtitleAndAudio,
        subtitleChosen,
        subtitlesClosed
    }
}

/*
 * Runs the synopsis screen for a movie, a tv show episode or a tv program, combining a cover view,
 * an optional right-hand drawer with the related list, an inline MediaPlayerFragment and
 * Chromecast hand-off. onCreate builds the views, restores saved flags and adds the cast
 * listeners. SynopsisPresenter and this activity then exchange events over PresenterEventBus
 * between onResume and onPause: the presenter sends SynopsisState and player events to
 * PresenterEventReceiver, which applies the state, swaps cover and player, and starts either local
 * or cast playback. Flags such as fullScreen, playerShown, showLiveTv and launchWhenCastConnected
 * are shared by several methods and survive recreation through onSaveInstanceState. Static helpers
 * take the activity as a parameter and change its package-private fields or start cast work.
 */
package dk.torletro.tvuniverse;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;

import datamanager.models.EpisodeInfo;
import datamanager.models.ExtensionsKt;
import datamanager.models.MovieInfo;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerContentType;
import datamanager.models.player.subtitle.SubtitleAudioItem;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.epgservice.models.TvProgramImageType;
import dk.torletro.tvuniverse.chromecast.activity.TorletroExpandedControllerActivity;
import dk.torletro.tvuniverse.navigation.FragmentWithBundle;
import dk.torletro.tvuniverse.onboarding.OnboardingFeature;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.LiveTVPlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.PlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisShared;
import dk.torletro.tvuniverse.player.fragment.MediaPlayerFragment;
import dk.torletro.tvuniverse.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.util.ProgramUtil;
import dk.torletro.tvuniverse.view.SynopsisPlayCoverView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArgumentsBuilder;
import unnamed.AssetNameBuilder;
import unnamed.BasePlayerFragment;
import unnamed.Bookmark;
import unnamed.BookmarkService;
import unnamed.CastController;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.CastStateListener;
import unnamed.CastUiHelper;
import unnamed.DateFormatter;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.FeatureToggles;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LazyService;
import unnamed.MediaTrackMapper;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import unnamed.MovieRelatedFragment;
import unnamed.MovieRentalFragment;
import com.google.android.gms.common.api.PendingResult;
import unnamed.PlaybackLauncher;
import unnamed.PlayerCallback;
import unnamed.PlayerFeatureFlags;
import unnamed.PresenterEventBus;
import unnamed.ProgramRelatedFragment;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import unnamed.RentalClickListener;
import unnamed.ScreenTracker;
import unnamed.ShortcutSupport;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.SubtitleSelectionService;
import unnamed.SwipeGestureDetector;
import unnamed.SynopsisNavigationListener;
import unnamed.TvShowRelatedFragment;
import unnamed.UserInfoChangedEvent;

import yiuo.mobile.tv.R;

/**
 * Displays the synopsis of a movie, tv show or program, with a drawer holding the
 * related list, an inline player and Chromecast controls.
 */
public class SynopsisActivity extends BaseActivity implements SynopsisNavigationListener, RentalClickListener {

    /**
     * Log tag built from the simple class name, used by onCreate's inflation error and by
     * showChromecastFromRemove.
     */
    static final String TAG = SynopsisActivity.class.getSimpleName();

    /** the presenter of this activity */
    private SynopsisPresenter presenter;

    /** reference to the current synopsis content **/
    private SynopsisContent synopsisContent;

    /** Holds all the data needed to display the synopsis screen **/
    private SynopsisState synopsisState;

    /**
     * Last content requested for playback, stored by castContentAndStart and saved under
     * "requested_playable_content". onResume and startCastPlayback read it to retry a cast launch
     * while launchWhenCastConnected is set. It stays null until the first start event.
     */
    PlayableContent playableContent = null;

    /** Start playback once a Chromecast session is available */
    boolean launchWhenCastConnected = false;

    /** receiver from the synopsis presenter */
    private PresenterEventReceiver presenterReceiver = new PresenterEventReceiver();

    /** selected tab of the related list */
    int relatedTabSelected = 0;

    /** Show the live tv right side panel when the page is loaded */
    private boolean showLiveTv = false;

    /** the DrawerLayout offset and state as a float (0=fully closed, 1=fully open). */
    float dragOffsetX = 0;
    /**
     * Open fraction of the drawer. toggleRelatedDrawer acts only at exactly 0 or 1, and
     * updateControlsPosition rotates the open button by dragOffsetY * 180 degrees, so 0.5 gives 90
     * degrees.
     */
    float dragOffsetY = 0;

    /** Keep track of full screen state separately since the systemUiVisibility are UI properties, and we need the desired state */
    private boolean fullScreen = false;

    /** Indicate that the player si shown or not(covered by synopsis ). */
    boolean playerShown = false;

    /** Indicate whether the activity was recreated from a saved state */
    private boolean resumedFromPlayer = false;

    /** Set when the current live program is about to change */
    private boolean liveProgramsChanged = false;

    /** Indicate that the video is loading when user click the play button */
    boolean isLoading = false;

    /** Set when the user has closed the live tv list */
    boolean showLiveTvClosedByUser = false;

    /** Containers for the dockable player fragment used in landscape mode */
    FrameLayout playerContainer;
    /** Container for the related list view */
    private FrameLayout relatedListContainer;

    /** The anchor point of the drawer swipe */
    View dragArea;
    /** Clickable drawer toggle if the swipe in the drawer swipe area is not active */
    private View openButton;

    /**
     * Null when the inflated layout has no drawer_layout view. onCreate then sets noDrawerLayout
     * and skips all wiring of the drawer, the drag area and the open button.
     */
    DrawerLayout drawerLayout;

    /** the synopsis page overlay views */
    SynopsisPlayCoverView coverView;

    /** player fragment used in landscape mode */
    MediaPlayerFragment mediaPlayerFragment;

    /** gesture detection on the drawer layout */
    public SwipeGestureDetector gestureDetector;

    /**
     * Looked up once in onCreate. applyCastCaptionStyle reads the user's system caption settings
     * from it.
     */
    CaptioningManager captioningManager;

    /**
     * Hidden and cleared in onCreate when the related page onboarding toggle is off and it is
     * showing.
     */
    ShowcaseView showcaseView;

    /**
     * Cleared in onDestroy together with the other listeners this activity holds.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * flag to indicate if the page is opened from related content
     */
    private boolean relatedContent;
    /**
     * Overwritten in onCreate by the "entryPoint" intent extra, which is null when that extra is
     * absent, and then handed to the presenter.
     */
    private String entryPoint = "Not mapped";

    /**
     * Each wrapper hands out its service through get() at the point of use: bookmarks in
     * castContent, preferred subtitles and track mapping in activatePreferredCastTextTrack, and
     * the asset name builder given to the presenter.
     */
    private LazyService<BookmarkService> playbackService = new LazyService<>(BookmarkService.class);
    LazyService<SubtitleSelectionService> subtitleService = new LazyService<>(SubtitleSelectionService.class);
    LazyService<MediaTrackMapper> mediaTrackMapper = new LazyService<>(MediaTrackMapper.class);
    private LazyService<AssetNameBuilder> userInfoService = new LazyService<>(AssetNameBuilder.class);

    // Remote Media Client to get the position of the media claim
    RemoteMediaClient remoteMediaClient;
    /**
     * Created in onCreate, registered on the session's RemoteMediaClient in onResume or
     * isCastingSameContent, and unregistered in onDestroy.
     */
    RemoteMediaClient.Callback remoteMediaListener;
    /**
     * Obtained once from the application context in onCreate. The state listener and session
     * listener added there are removed in onDestroy.
     */
    private CastController castController;
    private CastStateListener castStateListener;
    private SessionManagerListener<CastSession> castSessionListener;

    /**
     * Cached support fragment manager. It is set in onCreate before any fragment is looked up by
     * tag.
     */
    private FragmentManager fragmentManager;
    /**
     * Restored by its tag after recreation, and otherwise created once by applyState to match the
     * content type. A non-null value stops applyState from adding a second related fragment.
     */
    private BasePlayerFragment relatedFragment;

    /**
     * Created and enabled once in onCreate, then enabled in onStart and disabled in onStop.
     */
    private OrientationEventListener orientationListener;

    /**
     * True for the layout without a drawer. setFullScreen, updateControlsPosition and
     * updateDragAreaVisibility all branch on it.
     */
    private boolean noDrawerLayout;

    /**
     * Guard that makes applyCastCaptionStyle push the caption style only once.
     * resetCaptionsApplied clears it so the style can be applied again.
     */
    boolean captionsApplied;

    /**
     * Clears showLiveTv so the live list is no longer reopened, and returns false in all cases.
     */
    static boolean clearShowLiveTv(SynopsisActivity activity) {
        activity.showLiveTv = false;
        return false;
    }

    /**
     * Gives static code access to the private setFullScreen, with the same effects on margins,
     * window flags and the drag area.
     */
    static void applyFullScreen(SynopsisActivity activity, boolean enabled) {
        activity.setFullScreen(enabled);
    }

    /**
     * Allows the cast caption style to be applied again, and returns false in all cases.
     */
    static boolean resetCaptionsApplied(SynopsisActivity activity) {
        activity.captionsApplied = false;
        return false;
    }

    /**
     * Clears the loading flag that onResume checks, and returns false in all cases.
     */
    static boolean clearLoading(SynopsisActivity activity) {
        activity.isLoading = false;
        return false;
    }

    /**
     * Records that the user closed the live tv list, so the open-on-load in onCreate and
     * applyState is skipped from then on. Returns true in all cases.
     */
    static boolean markLiveTvClosedByUser(SynopsisActivity activity) {
        activity.showLiveTvClosedByUser = true;
        return true;
    }

    /**
     * Wires the whole screen before the first resume. Some steps depend on earlier ones: the
     * presenter needs synopsisContent, the restore branch needs coverView, the player fragment
     * lookup needs fragmentManager, and the cast listeners come last so the immediate
     * onCastStateChanged call works on fully built views. The required "synopsis_content" extra is
     * checked even when restoring, though the value in the saved bundle is the one used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Slides this screen in from the right; finish plays the mirrored slide when leaving.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);

        CastUiHelper.initialize(this);
        // Posts a task on the creating thread's looper to run 300 ms after creation.
        new Handler().postDelayed(new SynopsisActivityClosure18(this), 300);

        if (captioningManager == null) {
            captioningManager = (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
        }
        // A recreated activity, for example after a rotation, takes the rotate theme, set before
        // setContentView so the layout is inflated with it.
        if (savedInstanceState != null) {
            setTheme(R.style.AppTheme_SynopsisRotate);
        }

        entryPoint = getIntent().getStringExtra("entryPoint");
        relatedContent = getIntent().getBooleanExtra("relatedContent", false);
        setContentView(R.layout.activity_synopsis);

        // An inflation failure is reported and swallowed, so the screen still opens without a mini
        // controller. setFullScreen and updateControlsPosition then find no miniController
        // fragment and skip it.
        try {
            ViewStub miniControllerSub = findViewById(R.id.miniControllerViewstub);
            miniControllerSub.inflate();
        } catch (Exception e) {
            ErrorReporter.warn("There was a problem inflating the viewstub relating to Chromecast, most likekly because the device is falsly thought to be chromecast compatible");
            Log.e(TAG, e.getMessage(), e);
            ErrorReporter.report(e);
        }

        // The intent is kept across recreation, so this check runs on every create. An activity
        // started without the extra crashes here.
        if (!getIntent().hasExtra("synopsis_content")) {
            throw new IllegalStateException("Required intent extra SYNOPSIS_CONTENT doesn't exist!");
        }

        if (savedInstanceState != null) {
            synopsisContent = (SynopsisContent) savedInstanceState.getSerializable("synopsis_content");
        } else
            synopsisContent = (SynopsisContent) getIntent().getSerializableExtra("synopsis_content");

        // Some layouts lack some of these views. drawerLayout is null-checked below, and the drag
        // area and open button are used only when it exists.
        playerContainer = (FrameLayout) findViewById(R.id.player_container);
        relatedListContainer = (FrameLayout) findViewById(R.id.related_list_container);
        dragArea = findViewById(R.id.drag_area);
        openButton = findViewById(R.id.open_button);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        coverView = (SynopsisPlayCoverView) findViewById(R.id.SynopsisPlayCoverView);

        if (drawerLayout != null) {
            // transparent scrim
            drawerLayout.setScrimColor(Color.TRANSPARENT);

            // Drawer callbacks are routed to a listener that gets both the activity and the
            // drawer.
            drawerLayout.setDrawerListener(new SynopsisActivityClosure3(this, this, drawerLayout));

            dragArea.setOnTouchListener(new SynopsisActivityClosure4(this));

            openButton.setOnClickListener(new SynopsisActivityClosure5(this));
            openButton.setOnTouchListener(new SynopsisActivityClosure6(this));

            // FlingGestureListener opens or closes the drawer on flings that are mostly
            // horizontal.
            gestureDetector = new SwipeGestureDetector(this, new FlingGestureListener());

            // Close drawer when touching outside drawer
            // Area used by drawerLayout is from 0% to (100 - relatedContainerWidthPercentage)%
            int leftBorderOfActiveDrawerArea = (int) ((float) DisplayUtils.getScreenWidth() * (100 - getResources().getInteger(
                    R.integer.synopsis_related_container_width_percentage) - 10) / 100.0f);
            // The four bounds go to the drawer's touch listener. Example for a 2000x1200 screen
            // with a width percentage of 40: left = 2000 * (100 - 40 - 10) / 100 = 1000, top =
            // 1200 * 0.2 = 240, bottom = 1200 * 0.8 = 960, right = 1000 * 1.2 = 1200.
            int topBorderOfActiveDrawerArea = (int) (DisplayUtils.getScreenHeight() * 0.2f);
            int bottomBorderOfActiveDrawerArea = (int) (DisplayUtils.getScreenHeight() * 0.8f);
            int rightBorderOfActiveDrawerArea = (int) (leftBorderOfActiveDrawerArea * 1.2f);
            drawerLayout.setOnTouchListener(new SynopsisActivityClosure7(this, leftBorderOfActiveDrawerArea,
                    topBorderOfActiveDrawerArea, bottomBorderOfActiveDrawerArea, rightBorderOfActiveDrawerArea));
        }
        // Cleared again by releaseListeners, which runs on destroy and on a user info change.
        PlayerFeatureFlags.Companion.getInstance().synopsisActive = true;

        ScreenTracker.track(this);

        // The presenter also receives the saved bundle. Its state is then replaced with the saved
        // SynopsisState, so a recreated screen starts from its last state without waiting for a
        // load.
        presenter = new SynopsisPresenter(this, savedInstanceState, synopsisContent, entryPoint, relatedContent, userInfoService.get());
        if (savedInstanceState != null) {
            presenter.state = (SynopsisState) savedInstanceState.getSerializable("synopsis_state");
        }

        // Recreation reads back each value written by onSaveInstanceState. resumedFromPlayer lets
        // onResume keep a player whose pause was less than a second ago.
        if (savedInstanceState != null) {
            resumedFromPlayer = true;
            relatedTabSelected = savedInstanceState.getInt("related_fragment_selected_tab");
            playableContent = (PlayableContent) savedInstanceState.getSerializable("requested_playable_content");
            ((SynopsisPlayCoverView) findViewById(R.id.SynopsisPlayCoverView)).setUseBlur(savedInstanceState.getBoolean("useBlur", false));
            ((SynopsisPlayCoverView) findViewById(R.id.SynopsisPlayCoverView)).setUrl(savedInstanceState.getString("imageUrl"), true, createPlaybackCallback());
            // Restore full screen flags
            fullScreen = savedInstanceState.getBoolean("full_screen_flag");
            playerShown = savedInstanceState.getBoolean("player_shown_flag");
            showLiveTv = savedInstanceState.getBoolean("showLiveTv", false);
            showLiveTvClosedByUser = savedInstanceState.getBoolean("showLiveTvClosedByUser", false);
            launchWhenCastConnected = savedInstanceState.getBoolean("launch_when_chromecast_connected", launchWhenCastConnected);
            isLoading = savedInstanceState.getBoolean("is_loading");
        } else {
            Intent intent = getIntent();
            ((SynopsisPlayCoverView) findViewById(R.id.SynopsisPlayCoverView)).setUseBlur(intent.getBooleanExtra("useBlur", false));
            ((SynopsisPlayCoverView) findViewById(R.id.SynopsisPlayCoverView)).setUrl(intent.getStringExtra("imageUrl"), true, createPlaybackCallback());
            // A deep link whose data URI carries a channelPath query parameter counts as a live
            // channel. That makes true the default for showLiveTv when no explicit extra is given.
            boolean isLiveChannel = intent.getData() != null && intent.getData().getQueryParameter("channelPath") != null;
            showLiveTv = intent.getBooleanExtra("showLiveTv", isLiveChannel);
            showLiveTvClosedByUser = intent.getBooleanExtra("showLiveTvClosedByUser", false);
            // Show related list when open a new live tv
            if (showLiveTv) {
                // Tab index 1 is preselected; applyState's page listener locks the drawer open for
                // any tab other than 0.
                relatedTabSelected = 1;
            }
            // A fresh launch never starts in the loading state, whatever an older instance had.
            isLoading = false;
        }

        fragmentManager = fragmentManager();

        // After recreation the fragment manager has re-added the old player under its tag, so it
        // is reused here rather than creating a second player.
        if (savedInstanceState != null) {
            mediaPlayerFragment = (MediaPlayerFragment) fragmentManager.findFragmentByTag("media_player_fragment_tag");
        }
        if (mediaPlayerFragment == null) {
            mediaPlayerFragment = new MediaPlayerFragment();
        }

        coverView.setSynopsisTextExpandListener(new PlayCoverExpandListener(this));
        // Null on a first launch; applyState creates and adds it then.
        relatedFragment = (BasePlayerFragment) fragmentManager.findFragmentByTag("related_fragment_tag");

        // Without a drawer, the player area is given a 16:9 height from the screen width: 1080 px
        // wide gives 1080 * 9 / 16 = 607 px with integer division.
        if (drawerLayout == null) {
            noDrawerLayout = true;
            View playerView = findViewById(R.id.player_container_wrapper);
            DisplayUtils.setHeight(playerView, DisplayUtils.getScreenWidth() * 9 / 16);
        } else {
            noDrawerLayout = false;
            // The related list width is the configured percentage of the screen, for example 40%
            // of 2000 px = 800 px. It is only applied when the mobile resource flag is false.
            int width = (int) ((float) DisplayUtils.getScreenWidth() * getResources().getInteger(
                    R.integer.synopsis_related_container_width_percentage) / 100.0f);
            // Make sure the related list is at most taking width_percentage%
            if (!getResources().getBoolean(R.bool.mobile)) {
                DisplayUtils.setWidth(drawerLayout.findViewById(R.id.related_list_container), width);
            }

            // Applies the restored or default full screen flag now that the views it changes
            // exist.
            setFullScreen(fullScreen);

            TVUniverseApplication app = (TVUniverseApplication) getApplication();

            // With the onboarding toggle on, a task runs 500 ms later. Otherwise a showcase that
            // is showing is hidden and dropped.
            if (FeatureToggles.isEnabled(OnboardingFeature.NEW_RELATED_PAGE_LANDSCAPE_MODE)) {
                new Handler().postDelayed(new SynopsisActivityClosure2(this), 500);
            } else {
                if (showcaseView != null) {
                    if (showcaseView.isShowing()) {
                        showcaseView.hide();
                        showcaseView = null;
                    }
                }
            }
        }

        // listen to the orientation changes of the device
        if (orientationListener == null) {
            // Created only once per instance. onStart and onStop later switch it on and off.
            orientationListener = new SynopsisActivityClosure20(this, this);
            orientationListener.enable();
        }

        // If the player fragment is already showing, hide the play cover view so the player is visible
        if (playerShown) {
            // The restored player is already on screen, so the cover stays invisible instead of
            // covering it.
            coverView.setVisibility(View.INVISIBLE);
        }

        // Updates the controls position (used for tablet landscape)
        updateControlsPosition();

        // For live tv, unless the user closed the list before, the drawer work is posted to run
        // after the cover view is laid out.
        if (showLiveTv && drawerLayout != null) {
            if (!showLiveTvClosedByUser) {
                coverView.post(new SynopsisActivityClosure21(this));
            }
        }

        coverView.setOnMovieRentalClickedListener(new SynopsisActivityClosure22(this));

        castController = CastController.get(TVUniverseApplication.getAppContext());

        // Each cast listener is created here and registered right after. The state listener is
        // called once with the current state, so a session that already exists is reflected at
        // once.
        castStateListener = new SynopsisActivityClosure(this);

        remoteMediaListener = new SynopsisActivityClosure12(this);

        castSessionListener = new SynopsisActivityClosure17(this);

        castController.addStateListener(castStateListener);
        castStateListener.onCastStateChanged(castController.getState());

        castController.getSessionManager()
                .addSessionManagerListener(castSessionListener, CastSession.class);

        // The cover gets its content before refreshCoverState decides between the casting view and
        // the plain cover.
        coverView.setSynopsisContent(synopsisContent);
        // set the correct state for the cover view
        refreshCoverState();
    }

    /**
     * Tells the presenter over the event bus that the user info changed. No payload is sent.
     */
    final void postUserInfoChanged() {
        PresenterEventBus.post(this, SynopsisPresenter.class, SynopsisPresenter.Event.userInfoChanged, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the disable in onStop, so orientation changes are only followed while the
        // screen is visible.
        if (orientationListener != null) orientationListener.enable();
    }

    /**
     * Re-syncs with the presenter each time the screen comes to the front, and ends with the
     * listeners that need a live cast session.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The player is kept only when this resume follows a recreation within 1000 ms of the last
        // pause, such as a rotation. In any other case, an attached but inactive player is
        // removed, the cover is shown fully opaque, and full screen is left. If the player is
        // still active, subtitleDialogOpen is set on it instead.
        if ((!resumedFromPlayer || SystemClock.elapsedRealtime() - SynopsisShared.getLastPauseTime() > 1000)
                // Check if the player fragment has been added to the fragmentManager
                && mediaPlayerFragment.isAdded()) {
            // Check if the video is playing
            if (!mediaPlayerFragment.playerIsActive()) {
                playerShown = false;
                coverView.setAlpha(1);
                coverView.setVisibility(View.VISIBLE);

                fragmentManager.beginTransaction()
                        .remove(mediaPlayerFragment)
                        .commit();

                setFullScreen(false);
                SynopsisShared.setPlayerState(SynopsisShared.SynopsisPlayerState.STOP);

            } else {
                mediaPlayerFragment.subtitleDialogOpen = true;
            }
        }

        // Cleared after the check, so only the first resume after a recreation gets the grace
        // period.
        resumedFromPlayer = false;

        // Paired with presenter.onStop in onPause.
        presenter.onStart();

        // Applies the state the presenter already holds, which may be the restored one. applyState
        // returns at once on null.
        applyState(presenter.state);

        // Only the listed events reach PresenterEventReceiver, and it is unregistered again in
        // onPause.
        PresenterEventBus.register(this, SynopsisPresenter.class, presenterReceiver, new SynopsisPresenter.Event[]{SynopsisPresenter.Event.synopsisState, SynopsisPresenter.Event.startPlayer,
                SynopsisPresenter.Event.startOverPlayer, SynopsisPresenter.Event.pausePlayer, SynopsisPresenter.Event.continuePlayPlayer,
                SynopsisPresenter.Event.removePlayer, SynopsisPresenter.Event.preparePlayer, SynopsisPresenter.Event.updateMovieAccess, SynopsisPresenter.Event.showFragmentOverlay,
                SynopsisPresenter.Event.onPlayerControlsShow, SynopsisPresenter.Event.onPlayerControlsHide, SynopsisPresenter.Event.streamPlaying,
                SynopsisPresenter.Event.streamBufering, SynopsisPresenter.Event.showChromecastExpandedControls, SynopsisPresenter.Event.updateMyPageFavorite,
                SynopsisPresenter.Event.liveTvProgramsChange, SynopsisPresenter.Event.pvrRecordingUpdated, SynopsisPresenter.Event.videoUrlLoadFailed,
                SynopsisPresenter.Event.showVideoUrlLoading});

        // A cast launch that was waiting for a connection is retried by posting startPlayer with
        // no payload. The flag is cleared so the retry happens once.
        if (launchWhenCastConnected && playableContent != null) {
            PresenterEventBus.post(this, SynopsisPresenter.class, SynopsisPresenter.Event.startPlayer, null);
            launchWhenCastConnected = false;
        } else {
            refreshCoverState();
        }

        // When the loading flag is set, for example restored from a showing notification, a task
        // is posted to run after this resume.
        if (isLoading) {
            new Handler().post(new SynopsisActivityClosure19(this));
        }

        // When the controller reports state 4 and a session exists, remoteMediaListener is
        // registered on that session's media client.
        if (castController != null && castController.getState() == 4) {
            final CastSession castSession = castController.getSessionManager().getCurrentCastSession();
            if (castSession != null) {
                remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient != null) remoteMediaClient.registerCallback(remoteMediaListener);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Every key written here is read back in onCreate's restore branch. "is_loading" comes
        // from whether the cover's notification is showing, not from the isLoading field.
        outState.putInt("related_fragment_selected_tab", relatedTabSelected);
        outState.putSerializable("synopsis_content", synopsisContent);
        outState.putSerializable("synopsis_state", presenter.state);
        outState.putSerializable("requested_playable_content", playableContent);
        outState.putBoolean("full_screen_flag", fullScreen);
        outState.putBoolean("player_shown_flag", playerShown);
        outState.putBoolean("useBlur", coverView.getUseBlur());
        outState.putString("imageUrl", coverView.getImageUrl());
        outState.putBoolean("showLiveTv", showLiveTv);
        outState.putBoolean("showLiveTvClosedByUser", showLiveTvClosedByUser);
        outState.putBoolean("launch_when_chromecast_connected", launchWhenCastConnected);
        outState.putBoolean("is_loading", coverView.isNotificationShowing());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // The pause time stored here is what onResume compares against its 1000 ms window.
        presenter.onStop();
        PresenterEventBus.unregister(this, presenterReceiver);
        SynopsisShared.setLastPauseTime(SystemClock.elapsedRealtime());
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (orientationListener != null) orientationListener.disable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseListeners also clears the synopsisActive player flag that onCreate set.
        subscriptions.clear();
        releaseListeners();
        // The cast listeners leave the shared cast context and the session's client with the activity.
        castController.removeStateListener(castStateListener);
        castController.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
        if (remoteMediaClient != null) remoteMediaClient.unregisterCallback(remoteMediaListener);
    }

    @Override
    public void finish() {
        // Plays the reverse slide, hides the player controls when the player is attached and has a
        // controller, hides the cover's action buttons, and marks the shared player state stopped.
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        if (mediaPlayerFragment.isAdded() && mediaPlayerFragment.playerController != null) {
            mediaPlayerFragment.playerControlView.setVisibility(View.INVISIBLE);
        }

        coverView.hideActionButtons();

        SynopsisShared.setPlayerState(SynopsisShared.SynopsisPlayerState.STOP);
    }

    /**
     * Callback handed to the cover view's setUrl. Ready and failure both refresh the cast UI for
     * this activity.
     */
    private PlayerCallback createPlaybackCallback() {
        return new PlayerCallback() {
            @Override
            public final void onReady() {
                CastUiHelper.refreshCastUi(SynopsisActivity.this);
            }

            @Override
            public final void onFailed() {
                CastUiHelper.refreshCastUi(SynopsisActivity.this);
            }
        };
    }

    /**
     * Hide system UI and adjust layout
     *
     * @param enabled Should we be in full screen or not
     */
    private synchronized void setFullScreen(boolean enabled) {
        // The flag is stored first so updateDragAreaVisibility at the end sees the new value.
        // Without a drawer, the window is forced out of full screen. With a drawer and a
        // navigation bar, margins and paddings are sized around the bar: a bottom bar's height
        // pads the mini controller, the drag area and the related list, while a side bar's width
        // goes into right-hand margins.
        fullScreen = enabled;
        if (noDrawerLayout) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            int bottomPadding;

            // Only adjust paddings when a navigation bar is present
            if (DisplayUtils.hasNavigationBar(this)) {
                int navigationBarWidth;
                if (DisplayUtils.hasNavigationBar(this)) {
                    // Check if we need to set the bottom controls padding, or the container padding
                    if (DisplayUtils.isNavigationBarAtBottom(this)) {
                        bottomPadding = DisplayUtils.getNavigationBarHeight(this);
                        navigationBarWidth = 0;
                    } else {
                        // The side bar width comes from the platform's navigation_bar_width
                        // dimension. A lookup result of 0 means it was not found, and the width
                        // stays 0.
                        int identifier = getResources().getIdentifier("navigation_bar_width", "dimen", "android");
                        if (identifier > 0) {
                            navigationBarWidth = getResources().getDimensionPixelSize(identifier);
                        } else {
                            navigationBarWidth = 0;
                        }
                        MiniControllerFragment miniController = (MiniControllerFragment) fragmentManager()
                                .findFragmentById(R.id.miniController);
                        if (miniController != null && miniController.getView() != null) {
                            DisplayUtils.setMargins(miniController.getView(), 0, 0, navigationBarWidth, 0);
                        }
                        bottomPadding = 0;
                    }
                } else {
                    bottomPadding = 0;
                    navigationBarWidth = 0;
                }

                // The mini controller height grows by the bottom padding, for example a 64 px
                // control above a 48 px bar becomes 112 px.
                MiniControllerFragment miniController = (MiniControllerFragment) fragmentManager()
                        .findFragmentById(R.id.miniController);
                if (miniController != null && miniController.getView() != null) {
                    int miniControllerHeight = getResources()
                            .getDimensionPixelSize(R.dimen.cast_mini_controls_height);
                    DisplayUtils.setHeight(miniController.getView(), miniControllerHeight + bottomPadding);
                }

                int playerControllerPadding = getResources()
                        .getDimensionPixelSize(R.dimen.player_seekbar_padding);
                // Only set the player container padding when the player is present and in fullscreen
                if (enabled && mediaPlayerFragment.isAdded()) {
                    if (fullScreen) {
                        // Set the bottom padding on the player controller
                        DisplayUtils.setMargins(dragArea, 0, 0, playerControllerPadding, bottomPadding);
                        // Reset the padding on the DrawerLayout
                        DisplayUtils.setMargins(drawerLayout, 0, 0, 0, 0);
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                } else {
                    DisplayUtils.setMargins(dragArea, 0, 0, playerControllerPadding + navigationBarWidth, bottomPadding);
                    DisplayUtils.setMargins(drawerLayout, 0, 0, navigationBarWidth, 0);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else {
                bottomPadding = 0;
            }

            // FLAG_FULLSCREEN hides the status bar, so the related list needs no padding. Outside
            // full screen it is padded by the status bar height at the top and by the bottom bar
            // height.
            if (enabled && mediaPlayerFragment.isAdded()) {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                coverView.requestLayout();

                relatedListContainer.setPadding(0, 0, 0, 0);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // Add only the statusbar and navigation bar height
                relatedListContainer.setPadding(0, DisplayUtils.getStatusBarHeight(this),
                        0, bottomPadding);
            }

            // Both flags let content draw under the system bars in either mode, which is why the
            // paddings above are set by hand.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        updateDragAreaVisibility();
    }

    /** Sets the controls position related to drawer offset */
    final void updateControlsPosition() {
        // Without a drawer, both offsets are zero. With a drawer, the cover controls and the
        // player overlay shift by -dragOffsetX and dragOffsetY, together with whether the mini
        // controller is visible. The open button turns by dragOffsetY * 180 degrees about its
        // centre: 0 when closed, 180 when fully open.
        if (noDrawerLayout) {
            MiniControllerFragment controller = (MiniControllerFragment) fragmentManager()
                    .findFragmentById(R.id.miniController);
            if (controller != null) {
                coverView.setControlsPositionRelatedToDrawerOffset(0, 0, controller.isVisible());
            } else {
                coverView.setControlsPositionRelatedToDrawerOffset(0, 0, false);
            }
            mediaPlayerFragment.setOverlayOffset(0, 0);
        } else {
            MiniControllerFragment controller = (MiniControllerFragment) fragmentManager()
                    .findFragmentById(R.id.miniController);
            if (controller != null) {
                coverView.setControlsPositionRelatedToDrawerOffset(-dragOffsetX, dragOffsetY, controller.isVisible());
            } else {
                coverView.setControlsPositionRelatedToDrawerOffset(-dragOffsetX, dragOffsetY, false);
            }
            mediaPlayerFragment.setOverlayOffset(-dragOffsetX, dragOffsetY);
            // Set the same rotation on the openButton as the drawer, set pivot point before
            openButton.setPivotX(openButton.getWidth() / 2);
            openButton.setPivotY(openButton.getHeight() / 2);
            openButton.setRotation(dragOffsetY * 180f);
        }
    }

    /** Updated the dragAreas visibility according the fullScreen and player is shown */
    final void updateDragAreaVisibility() {
        // The drag area is hidden only while in full screen with the player attached. In every
        // other drawer case it stays visible so the drawer can still be dragged.
        if (!noDrawerLayout) {
            if (!fullScreen || !mediaPlayerFragment.isAdded()) {
                dragArea.setVisibility(View.VISIBLE);
            } else {
                dragArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the state and adds the related fragment for its content type, once. Program types also
     * get a page listener on every call: tab 0 unlocks the drawer, any other tab locks it open.
     * Live tv that the user has not closed opens the list after layout by clicking the open
     * button. Any other content type throws IllegalStateException, start_over included.
     */
    private void applyState(SynopsisState synopsisState) {
        if (synopsisState == null) {
            return;
        }
        this.synopsisState = synopsisState;

        switch (this.synopsisState.contentType) {
            case movie:
                if (relatedFragment == null) {
                    relatedFragment = new MovieRelatedFragment();
                    showRelatedFragment(synopsisState, relatedFragment);
                }
                break;
            case tv_show:
                if (relatedFragment == null) {
                    relatedFragment = new TvShowRelatedFragment();
                    showRelatedFragment(synopsisState, relatedFragment);
                }
                break;
            case recorded_tv:
            case live_tv:
            case archive:
            case program_series:
                if (relatedFragment == null) {
                    relatedFragment = new ProgramRelatedFragment();
                    showRelatedFragment(synopsisState, relatedFragment);
                }
                ((ProgramRelatedFragment) relatedFragment).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                relatedTabSelected = position;
                                if (drawerLayout != null) {
                                    drawerLayout
                                            .setDrawerLockMode(position == 0 ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                                }
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                if (showLiveTv && drawerLayout != null) {
                    // Only show list overlay if user hasn't closed it before
                    if (!showLiveTvClosedByUser) {
                        openButton.post(() -> {
                            openButton.callOnClick();
                        });
                    }
                }
                break;
            default:
                throw new IllegalStateException();
        }

    }

    /**
     * Passes the state under the SynopsisState simple class name, plus the showLiveTv flag. The
     * fragment is added to related_list_container under the tag that onCreate looks up after
     * recreation.
     */
    private void showRelatedFragment(SynopsisState synopsisState, BasePlayerFragment fragment) {
        fragment.setArguments(new ArgumentsBuilder()
                .put(SynopsisState.class.getSimpleName(), synopsisState)
                .put("showLiveTv", showLiveTv)
                .bundle);
        fragmentManager
                .beginTransaction()
                .add(R.id.related_list_container, fragment, "related_fragment_tag")
                .commit();
    }

    /**
     * If the rental page already shown belongs to the same movie id, nothing happens; missing
     * movie info on either side throws. Otherwise a new rental fragment replaces the related
     * container's content with slide animations. It is put on the back stack, so back or
     * closeOverlay returns to the related list.
     */
    @Override
    public final void openMovieRental() {
        String tag = MovieRentalFragment.class.getSimpleName();
        Fragment fragment = fragmentManager
                .findFragmentByTag(tag);
        if (fragment != null) {
            SynopsisState state = (SynopsisState) fragment.getArguments()
                    .get(SynopsisState.class.getSimpleName());
            if (state.movieInfo == null || synopsisState.movieInfo == null) {
                throw new IllegalStateException(
                        "The movie info is null, can you rent anything else than movies?");
            }

            if (state.movieInfo.getId().equals(synopsisState.movieInfo.getId())) {
                // Already opened movie rental for this movie
                return;
            }
        }
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.related_list_container, MovieRentalFragment.newInstance(synopsisState), tag)
                .addToBackStack(tag).commit();
    }

    @Override
    public final void closeOverlay() {
        // Pops the top back stack entry, which is the rental page or a full page overlay. The
        // drawer is then closed, if one exists, and the content reloaded without playing it.
        fragmentManager.popBackStack();
        if (drawerLayout != null) {
            // After the overlay is popped the right-hand drawer is closed, and the content is
            // reloaded.
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        presenter.loadContent(false);
    }

    /** The rent button of the cover opens the movie's rental page. */
    @Override
    public final void onRentalClicked() {
        // Shares the same-movie check in openMovieRental, so repeated taps do not stack rental
        // pages.
        openMovieRental();
    }

    /** Loads the synopsis's content again (after a user change or a returned program), without playing it. */
    final void reloadContent() {
        // Passes false so the reload does not start playback.
        presenter.loadContent(false);
    }

    private FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Passes a program returned with result code 1001 on as the result of this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The program is forwarded in a posted task, so setResult and the reload run after this
        // callback returns. Other result codes and an absent program are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            final TvProgram program = (TvProgram) data.getSerializableExtra(TvProgram.class.getSimpleName());
            if (program != null) {
                new Handler().post(() -> {
                    Intent data1 = new Intent().putExtra(TvProgram.class.getSimpleName(), program);
                    setResult(1001, data1);
                    reloadContent();
                });
            }
        }
    }


    /**
     * Builds the fragment through its no-argument constructor. A class without an accessible one
     * fails with a RuntimeException that wraps the cause.
     */
    private static Fragment createFragment(Class<? extends Fragment> fragment) {
        try {
            return fragment.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Cast a piece of content to the remote video player
     *
     * @return true if successful, false if not
     */
    private boolean castContent(PlayableContent content) {
        // Builds the cast metadata from the presenter state. With no state, the error toast is
        // shown and false returned.
        if (presenter.state == null) {
            return showCastError();
        }

        // The length comes from the movie's minutes or the program's duration and is turned into
        // milliseconds: 90 minutes gives 90 * 60 * 1000 = 5,400,000.
        int videoLength = 0;

        if (presenter.state.movieInfo != null) {
            videoLength = presenter.state.movieInfo.getLengthInMinutes();
        } else {
            videoLength = (int) ProgramUtil.getDuration(presenter.state.tvProgram, TimeUnit.MINUTES);
        }
        videoLength *= 60 * 1000; // Milliseconds

        // Non-live content resumes from its bookmark, but only when no cast playback is active
        // yet. Otherwise it starts at 0.
        int startPosition = 0;
        if (content.getPlayType() != PlayType.LIVE) {
            if (!SynopsisShared.isChromecastActive()) {
                Bookmark bookmark = playbackService.get().getBookmark(content.getId());
                if (bookmark != null) {
                    startPosition = bookmark.getPosition();
                }
            }
        }

        String title = null;
        String secondaryTitle = null;
        String imageUrl = null;
        String id = null;
        String urlId = null;
        String customData = null;
        Date startTime = null;
        Date endTime = null;
        // -1 means no quality was chosen. Only recorded, archive and program series content set
        // it, from the stream URL id.
        int quality = -1;
        TvProgram programInfo = presenter.state.tvProgram;

        // Every program based type needs a tvProgram. The check comes before the next switch reads
        // from it.
        switch (presenter.state.contentType) {
            case recorded_tv:
            case live_tv:
            case archive:
            case program_series:
            case start_over:
                if (programInfo == null) {
                    return showCastError();
                }
                break;
            default:
                break;
        }

        switch (presenter.state.contentType) {
            case movie:
                MovieInfo movieInfo = presenter.state.movieInfo;
                title = movieInfo.getPresentableTitle();
                // Genres are joined with a comma and a space, for example "Drama, Comedy". An
                // empty list gives an empty string.
                secondaryTitle = movieInfo.getGenres().isEmpty() ? "" : TextUtils.join(", ", movieInfo.getGenres());
                imageUrl = ExtensionsKt.getCover(movieInfo);
                id = movieInfo.getId();
                urlId = movieInfo.getUrlId();
                break;
            case tv_show:
                title = presenter.state.tvShowEpisode.tvShow.getTitle();
                EpisodeInfo episode = presenter.state.movieInfo.getEpisodeInfo();
                // Produces season, a dash, the localized episode word and the episode number, such
                // as "2 - <episode word> 5".
                secondaryTitle = String.format("%s - %s %s", episode.getSeason(), getResources().getString(R.string.synopsis_series_episode), episode
                        .getNo());
                imageUrl = ExtensionsKt.getCover(presenter.state.tvShowEpisode.tvShow);
                id = presenter.state.movieInfo.getId();
                urlId = presenter.state.movieInfo.getUrlId();
                break;
            case recorded_tv:
            case archive:
            case program_series:
                title = programInfo.getTitle();
                boolean recorded = presenter.state.contentType == PlayerContentType.recorded_tv;
                // The secondary title is the range from the program's begin to its archive expiry.
                // A missing date is reported and leaves the title null.
                if (programInfo.getBegin() != null && programInfo.getExpiresFromArchive() != null) {
                    secondaryTitle = DateFormatter.formatRange(this, programInfo.getBegin().getTime(), programInfo.getExpiresFromArchive().getTime());
                } else {
                    ErrorReporter.report(new Exception("Dates on program (begin or expiredate) is null"));
                    secondaryTitle = null;
                }
                customData = ProgramUtil.getInfoText(programInfo, 5);
                imageUrl = programInfo.getImagePath(TvProgramImageType.SIXTEEN_BY_NINE);
                id = String.valueOf(programInfo.getId());
                urlId = "" + programInfo.getId();
                quality = content.streamUrl.id;
                break;
            case live_tv:
                title = programInfo.getTitle();
                // Uses the title of the next program at nowAndNext index 1, or an empty string
                // when there is no next entry.
                secondaryTitle = (presenter.state.nowAndNext != null
                        && presenter.state.nowAndNext.size() > 1) ? presenter.state.nowAndNext.get(1).getTitle() : "";
                ProgramUtil.getInfoText(programInfo, 5);
                imageUrl = programInfo.getImagePath(TvProgramImageType.SIXTEEN_BY_NINE);
                // Live content is identified by channel, while urlId is still the program id.
                id = String.valueOf(presenter.state.getChannelId());
                urlId = "" + programInfo.getId();
                startTime = programInfo.getBegin();
                endTime = programInfo.getEnd();
                break;
            case start_over:
                title = programInfo.getTitle();
                secondaryTitle = (presenter.state.nowAndNext != null && presenter.state.nowAndNext.size() > 1) ? presenter.state.nowAndNext.get(1).getTitle()
                        : "";
                ProgramUtil.getInfoText(programInfo, 5);
                imageUrl = programInfo.getImagePath(TvProgramImageType.SIXTEEN_BY_NINE);
                id = String.valueOf(programInfo.getId());
                urlId = "" + programInfo.getId();
                startTime = programInfo.getBegin();
                endTime = programInfo.getEnd();
                break;
            default:
                break;
        }
        // Live content skips the generic launch. With cast already active, the program goes along
        // with its channel; otherwise only the channel id is passed. In both cases the cover
        // switches to the casting view whatever the result.
        boolean isLive = content instanceof LiveTVPlayableContent;
        if (isLive && programInfo == null) {
            return showCastError();
        }
        if (isLive && SynopsisShared.isChromecastActive()) {
            boolean success = PlaybackLauncher.launchLive(this, programInfo.getChannelId(), programInfo);
            refreshCoverWithContent();
            return success;
        } else if (isLive) {
            boolean success = PlaybackLauncher.launchLive(this, programInfo.getChannelId());
            refreshCoverWithContent();
            return success;
        }

        // Only on success does the cover switch to the casting view. A false result makes
        // castContentAndStart keep launchWhenCastConnected set.
        boolean success = PlaybackLauncher
                .launch(content,
                        startPosition,
                        title,
                        secondaryTitle,
                        videoLength,
                        startTime,
                        endTime,
                        id,
                        urlId,
                        customData,
                        imageUrl,
                        quality,
                        false);
        if (success) {
            refreshCoverWithContent();
        }
        return success;
    }

    /**
     * Reports which of presenter, state and tvProgram was null, where each null forces the
     * following flags to true. Shows a short toast and returns false every time, so callers can
     * return its result directly.
     */
    private boolean showCastError() {
        boolean presenterNull = presenter == null;
        boolean stateNull = presenterNull || presenter.state == null;
        boolean programNull = stateNull || presenter.state.tvProgram == null;

        ErrorReporter.report(new Exception(String.format("Error launching chromecast. presenterNull: %s stateNull: %s programNull: %s",
                presenterNull, stateNull, programNull)));

        Toast.makeText(this, getString(R.string.error_launching_chromecast_promt), Toast.LENGTH_SHORT).show();
        return false;
    }

    private void refreshCoverWithContent() {
        // Switches the cover to its casting look: no action buttons, the synopsis with the flag
        // set, and the loading notification.
        coverView.hideActionButtons();
        coverView.showSynopsisWithFlag(presenter.state, true);
        coverView.showNotification();
    }

    /**
     * Fades the cover view in over the player and removes the player once the fade is complete
     *
     * @param alpha alpha start value
     */
    private void fadeCoverIn(final float alpha) {
        // Raises alpha by 0.2 every 50 ms by calling itself again. From 0 it goes 0.2, 0.4, 0.6,
        // 0.8, 1.0 and on; rounding decides whether the value after 0.8 is already just above 1.
        // Once alpha exceeds 1, the player is removed and full screen left, about 250 to 300 ms
        // after the start. It stops at once if the activity is finishing.
        if (isFinishing()) return;

        if (alpha <= 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    float a = alpha + 0.2f;
                    coverView.setAlpha(a);
                    fadeCoverIn(a);
                }
            }, 50);
        } else {
            // Only remove the player and leave fullscreen when the fade is complete
            if (mediaPlayerFragment.isAdded()) {
                fragmentManager
                        .beginTransaction()
                        .remove(mediaPlayerFragment)
                        .commit();
                setFullScreen(false);
            }
        }
    }

    /**
     * True only when the controller is in state 4, the remote player is playing, paused or
     * buffering, and the assetId in the remote media's customData equals the id taken from the
     * local state. That id is the movie or episode id, the channel id for live tv, or the program
     * id for archive and program series. Other types keep an empty id, which never matches.
     */
    private boolean isCastingSameContent() {
        SynopsisState syState = null;
        if (presenter.state != null) syState = presenter.state;
        if (syState == null) return false;

        if (castController == null || castController.getState() != 4) return false;

        final CastSession castSession = castController.getSessionManager().getCurrentCastSession();
        if (castSession == null || castSession.getRemoteMediaClient() == null) return false;
        int castState = castSession.getRemoteMediaClient().getPlayerState();

        if (castState != MediaStatus.PLAYER_STATE_PLAYING &&
                castState != MediaStatus.PLAYER_STATE_PAUSED &&
                castState != MediaStatus.PLAYER_STATE_BUFFERING) {
            return false;
        }

        String mediaClaimId = "";

        // Get claimId for the remote media client
        switch (syState.contentType) {
            case movie:
                mediaClaimId = syState.movieInfo.getId();
                break;
            case tv_show:
                mediaClaimId = syState.movieInfo.getId();
                break;
            case live_tv:
                mediaClaimId = String.valueOf(syState.getChannelId());
                break;
            case archive:
            case program_series:
                mediaClaimId = String.valueOf(syState.tvProgram.getId());
                break;
            default:
                break;
        }

        String remoteClaimId = "";

        // If onResume did not pick up the session's client, it is taken here and
        // remoteMediaListener is registered on it.
        if (remoteMediaClient == null && castController.getSessionManager().getCurrentCastSession() != null) {
            remoteMediaClient = castController.getSessionManager().getCurrentCastSession().getRemoteMediaClient();
            remoteMediaClient.registerCallback(remoteMediaListener);
        }

        if (remoteMediaClient != null && remoteMediaClient.getMediaInfo() != null &&
                remoteMediaClient.getMediaInfo().getCustomData() != null) {
            remoteClaimId = remoteMediaClient.getMediaInfo().getCustomData().optString("assetId");
        }

        if (mediaClaimId != null && !mediaClaimId.equals("") && mediaClaimId.equals(remoteClaimId)) {
            // Media is playing on chromecast
            return true;
        }

        return false;
    }

    final void refreshCoverState() {
        // Hides the loading notification, then shows the casting view with cast info when this
        // content is already on the cast device, and the plain cover otherwise.
        coverView.hideNotification();

        if (isCastingSameContent()) {
            coverView.showSynopsisWithFlag(presenter.state, true);
            coverView.showChromecastInfo();
        } else {
            showCoverOnly();
        }
    }

    final void showCoverOnly() {
        // Without a state, only the notification and the cast info are hidden; the synopsis text
        // is left as it was.
        coverView.hideNotification();
        if (presenter.state != null) {
            coverView.showSynopsisWithFlag(presenter.state, false);
        }
        coverView.hideChromecastInfo();
    }

    @Override
    protected final void onUserInfoReloaded() {
        // Tells the presenter about the change before reloading, so the reload sees the new user.
        super.onUserInfoReloaded();
        postUserInfoChanged();
        reloadContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoChangedEvent event) {
        releaseListeners();
        reloadContent();
    }

    private void releaseListeners() {
        coverView.setSynopsisTextExpandListener(null);
        PlayerFeatureFlags.Companion.getInstance().synopsisActive = false;
    }

    /** Stops the local player and starts pending or current playback on the Chromecast */
    static void startCastPlayback(SynopsisActivity activity) {
        // Local playback stops first. A pending launch is cast directly and its flag cleared
        // whatever the result. Otherwise, if the player was showing, startOverPlayer is posted
        // when cast is already active, and startPlayer when it is not.
        if (activity.mediaPlayerFragment.isAdded()) {
            activity.mediaPlayerFragment.stopPlayback();
        }
        if (activity.launchWhenCastConnected) {
            PlayableContent content = activity.playableContent;
            if (content != null) {
                activity.castContent(content);
                activity.launchWhenCastConnected = false;
                return;
            }
        }
        if (activity.playerShown) {
            if (SynopsisShared.isChromecastActive()) {
                PresenterEventBus.post(activity, SynopsisPresenter.class, SynopsisPresenter.Event.startOverPlayer, null);
                return;
            }
            PresenterEventBus.post(activity, SynopsisPresenter.class, SynopsisPresenter.Event.startPlayer, null);
        }
    }

    /** Activates the preferred text track of the cast media, or clears the active tracks */
    static void activatePreferredCastTextTrack(SynopsisActivity activity) {
        // Needs remoteMediaClient set. The remote media's text tracks are mapped and the subtitle
        // service picks the preferred one, and only that id is activated. With no media info, no
        // tracks or no preference, an empty id array is sent, which leaves no track active. The
        // same result callback runs in both cases.
        PendingResult<RemoteMediaClient.MediaChannelResult> pendingResult;
        if (activity.remoteMediaClient.getMediaInfo() != null) {
            List<MediaTrack> tracks = activity.remoteMediaClient.getMediaInfo().getMediaTracks();
            List list = new ArrayList<>();
            if (tracks != null) {
                for (MediaTrack track : tracks) {
                    if (track.getType() == MediaTrack.TYPE_TEXT) {
                        activity.mediaTrackMapper.get();
                        list.add(MediaTrackMapper.fromMediaTrack(track));
                    }
                }
                SubtitleAudioItem item = activity.subtitleService.get().findPreferredSubtitle(list);
                if (item != null) {
                    pendingResult = activity.remoteMediaClient.setActiveMediaTracks(new long[]{item.getId()});
                } else {
                    pendingResult = null;
                }
            } else {
                pendingResult = null;
            }
        } else {
            pendingResult = null;
        }
        (pendingResult == null ? activity.remoteMediaClient.setActiveMediaTracks(new long[0]) : pendingResult)
                .setResultCallback(new SynopsisActivityClosure15(activity));
    }

    /** Toggles the related list drawer unless it is locked closed */
    static void toggleRelatedDrawer(SynopsisActivity activity) {
        // Nothing happens when the drawer is locked closed. The toggle only acts when dragOffsetY is
        // exactly 0 or exactly 1, so a tap while the drawer is mid-drag is ignored.
        if (activity.drawerLayout.getDrawerLockMode(Gravity.RIGHT) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            float offset = activity.dragOffsetY;
            if (offset == 0.0F) {
                activity.drawerLayout.openDrawer(Gravity.RIGHT);
                return;
            }
            if (offset == 1.0F) {
                activity.drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    /** Applies the system caption style to the cast text tracks once */
    static void applyCastCaptionStyle(SynopsisActivity activity) {
        // Runs only when captions are enabled and not yet applied, and needs remoteMediaClient
        // set. Copies the background colour, window colour and font scale from the user's caption
        // style, and the foreground colour only when the style defines one.
        CaptioningManager captioningManager = activity.captioningManager;
        if (captioningManager != null && captioningManager.isEnabled() && !activity.captionsApplied) {
            activity.captionsApplied = true;
            CaptioningManager.CaptionStyle userStyle = activity.captioningManager.getUserStyle();
            TextTrackStyle style = new TextTrackStyle();
            style.setBackgroundColor(userStyle.backgroundColor);
            if (userStyle.hasForegroundColor()) {
                style.setForegroundColor(userStyle.foregroundColor);
            }
            style.setWindowColor(userStyle.windowColor);
            style.setFontScale(activity.captioningManager.getFontScale());
            activity.remoteMediaClient.setTextTrackStyle(style);
        }
    }

    /**
     * Handles presenter events while registered between onResume and onPause. The Serializable
     * argument carries each event's payload.
     */
    final class PresenterEventReceiver extends PresenterReceiver {

        public PresenterEventReceiver() {
            super(SynopsisPresenter.Event.class);
        }

        @Override
        public void onEvent(Enum e, Serializable object) {
            SynopsisPresenter.Event event = (SynopsisPresenter.Event) e;

            switch (event) {

                // A new state replaces the stored state and content, adds the related fragment if
                // it is still missing, refreshes the cover, and resets the pending live program
                // change.
                case synopsisState:
                    synopsisState = (SynopsisState) object;

                    synopsisContent = presenter.content;
                    applyState(synopsisState);
                    refreshCoverState();
                    liveProgramsChanged = false;
                    break;

                // startPlayer and startOverPlayer differ only in the startOver flag. Both show the
                // loading notification, reset the shared pause time to -1 and schedule a task 500
                // ms later.
                case startPlayer:
                    coverView.showNotification();
                    SynopsisShared.setLastPauseTime(-1);
                    castContentAndStart((PlayableContent) object, false);
                    scheduleStartDelay();
                    break;

                case startOverPlayer:
                    coverView.showNotification();
                    SynopsisShared.setLastPauseTime(-1);
                    castContentAndStart((PlayableContent) object, true);
                    scheduleStartDelay();
                    break;

                case pausePlayer:
                    if (mediaPlayerFragment.isAdded()) {
                        mediaPlayerFragment.pausePlayback();
                    }
                    break;

                case continuePlayPlayer:
                    if (mediaPlayerFragment.isAdded()) {
                        mediaPlayerFragment.startPlayback(-1.0);
                    }
                    break;

                // Clears the attached player's content and shows an empty notification. Marks the
                // live list as closed so it is not reopened.
                case preparePlayer:
                    if (mediaPlayerFragment.isAdded()) {
                        mediaPlayerFragment.setContent(null, false);
                        mediaPlayerFragment.showNotification("");
                    }
                    showLiveTvClosedByUser = true;
                    showLiveTv = false;
                    break;

                // Acts on the first playing event only: marks the player shown and fades the cover
                // out over 750 ms, with a listener for the animation's end.
                case streamPlaying:
                    if (!playerShown) {
                        SynopsisShared.setPlayerState(SynopsisShared.SynopsisPlayerState.PLAY);
                        playerShown = true;
                        Animation fadeOutAnimation = new AlphaAnimation(1, 0);
                        fadeOutAnimation.setDuration(750);
                        fadeOutAnimation.setAnimationListener(new SynopsisActivityClosure13(SynopsisActivity.this));
                        coverView.startAnimation(fadeOutAnimation);
                    }
                    break;
                case streamBufering:
                    // The payload is an Integer percentage; 42 becomes "42%".
                    coverView.setProgressSpinnerText(String.valueOf(((Integer) object).intValue()) + "%");
                    break;
                // Returns to the cover. If the player was shown, the cover starts at alpha 0 and
                // fadeCoverIn brings it back before removing the player. A pending live program
                // change then shows the channel's current program.
                case removePlayer:
                    SynopsisShared.setLastPauseTime(-1);
                    coverView.showSynopsis(presenter.state);
                    SynopsisShared.setPlayerState(SynopsisShared.SynopsisPlayerState.STOP);

                    if (playerShown) {
                        playerShown = false;

                        coverView.hideNotification();

                        coverView.setAlpha(0);
                        coverView.setVisibility(View.VISIBLE);
                        fadeCoverIn(0);
                    }
                    if (liveProgramsChanged) showChromecastFromRemove();
                    break;

                // The payload is a SynopsisState whose movieInfo must be set.
                case updateMovieAccess:
                    synopsisState = (SynopsisState) object;
                    coverView.setHasAccess(synopsisState.movieInfo.hasAccess());
                    break;

                // Builds the requested fragment class, adds it to the full page overlay container
                // and commits at once. Back or closeOverlay pops it again.
                case showFragmentOverlay:
                    FragmentWithBundle fw = (FragmentWithBundle) object;
                    FragmentTransaction transaction = fragmentManager().beginTransaction();
                    Fragment f = createFragment(fw.fragmentClass);
                    if (fw.bundle != null) {
                        f.setArguments(fw.bundle);
                    }
                    transaction.add(R.id.full_page_overlay_container, f, "fullpage_overlay");
                    transaction.addToBackStack("fullpage_overlay");
                    transaction.commitNow();
                    break;

                // Shown controls leave full screen; hidden controls enter it only while the player
                // is shown.
                case onPlayerControlsShow:
                    setFullScreen(false);
                    break;

                case onPlayerControlsHide:
                    if (playerShown) setFullScreen(true);
                    break;

                // Opens the expanded cast controller activity with request code 0.
                case showChromecastExpandedControls:
                    Intent intent = new Intent(SynopsisActivity.this,
                            TorletroExpandedControllerActivity.class);
                    startActivityForResult(intent, 0);
                    break;

                case updateMyPageFavorite:
                    // The payload is the asset id string, checked against the favourites manager.
                    if (mediaPlayerFragment.isAdded()) {
                        String assetId = (String) object;
                        boolean isFavorite = TVUniverseApplication.getInstance().getFavoritesManager().isFavorite(assetId);
                        mediaPlayerFragment.playerControlView.setIsFavorite(isFavorite);
                    }
                    break;

                // Handles the end of the current live program in two steps. When it is about to
                // end, liveProgramsChanged is set. Once set and the program is past, the channel
                // is shown again through showChromecastFromRemove. The cover's content and action
                // button refresh only while no notification is showing.
                case liveTvProgramsChange:
                    if (presenter != null) {
                        if (presenter.state != null) {
                            synopsisState = presenter.state;

                            boolean shouldShowRemoveNotification = !liveProgramsChanged && ProgramUtil.isAboutToEnd(presenter.state.tvProgram);
                            boolean shouldHideNotification = liveProgramsChanged && ProgramUtil.isPast(presenter.state.tvProgram);

                            if (shouldShowRemoveNotification) {
                                liveProgramsChanged = true;
                            } else if (shouldHideNotification) {
                                showChromecastFromRemove();
                            }

                            if (!coverView.isNotificationShowing()) {
                                coverView.bindSynopsisContent();
                                coverView.updateActionButton();
                            }
                        }
                    }
                    break;

                case pvrRecordingUpdated:
                    // Simple refresh of action button
                    coverView.setHasAccess(coverView.hasAccess);
                    break;

                case videoUrlLoadFailed:
                    coverView.hideNotification();
                    break;

                case showVideoUrlLoading:
                    coverView.showNotification();
                    break;

                default:
                    break;
            }
        }

        /**
         * Stores the content and the start over flag. With the Chromecast remote player the
         * content is cast, and a failed cast leaves launchWhenCastConnected set for a later retry.
         * Otherwise an attached player gets the new content, or the fragment is given arguments
         * and added at once to player_container under the tag onCreate restores. Tv show playback
         * also saves the content as JSON in preferences and publishes a continue-watching
         * shortcut.
         */
        private void castContentAndStart(PlayableContent playable, boolean startOver) {
            playableContent = playable;

            SynopsisShared.setStartOver(startOver);

            if (SynopsisState.getRemotePlayer() == SynopsisPresenter.RemotePlayer.CHROMECAST) {
                launchWhenCastConnected = !castContent(playable);
            } else {
                if (mediaPlayerFragment.isAdded()) {
                    mediaPlayerFragment.setContent(playable, true);
                } else {
                    mediaPlayerFragment.setContent(null, false);
                    mediaPlayerFragment.setArguments(new ArgumentsBuilder()
                            .put(PlayableContent.class.getSimpleName(), playable)
                            .put("startOver", startOver)
                            .bundle);
                    fragmentManager
                            .beginTransaction()
                            .add(R.id.player_container, mediaPlayerFragment, "media_player_fragment_tag")
                            .commitNow();
                }
            }

            if (synopsisContent.contentType == PlayerContentType.tv_show) {
                FeatureToggles toggles = new FeatureToggles();
                FeatureToggles.getPreferences().edit().putString("latestWatchedTvShow", toggles.gson.toJson(synopsisContent)).apply();

                String title = synopsisContent.episode.tvShow.getTitle();
                // One shortcut with the id resume_tv_show opens StartupActivity with the watch
                // action. It is added while under the dynamic shortcut limit and otherwise updated
                // in place.
                if (ShortcutSupport.isSupported()) {
                    ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
                    List<ShortcutInfo> shortcuts = new ArrayList<>();
                    Intent intent = new Intent(SynopsisActivity.this, StartupActivity.class);
                    intent.setAction("dk.torletro.tvuniverse.watch_tv_show");
                    shortcuts.add(new ShortcutInfo.Builder(SynopsisActivity.this, "resume_tv_show")
                            .setShortLabel(getString(R.string.shortcut_continue_watching))
                            .setLongLabel(title)
                            .setIcon(Icon.createWithResource(SynopsisActivity.this, R.drawable.shortcut_ic_play))
                            .setIntent(intent)
                            .build());

                    if (!ShortcutSupport.isShortcutLimitReached(shortcutManager)) {
                        shortcutManager.addDynamicShortcuts(shortcuts);
                    } else {
                        shortcutManager.updateShortcuts(shortcuts);
                    }
                }
            }
        }

        private void scheduleStartDelay() {
            // Runs a task 500 ms after each start event.
            new Handler().postDelayed(new SynopsisActivityClosure8(SynopsisActivity.this), 500L);
        }

        private void showChromecastFromRemove() {
            // Posts a show event for the current program's channel. A missing state or program
            // throws inside the try and is only logged.
            try {
                int channelId = presenter.state.tvProgram.getChannelId();
                PresenterEventBus.post(TVUniverseApplication.getAppContext(), SynopsisPresenter.class, SynopsisPresenter.Event.show, SynopsisContent.forLiveTv(channelId));
            } catch (Exception e) {
                Log.e(TAG, "Cannot update cover view according live tv status: " + e);
            }
        }

    }

    /**
     * Holds the activity weakly, so the cover view's listener does not keep a destroyed activity
     * alive. Events after collection are ignored.
     */
    static final class PlayCoverExpandListener implements SynopsisPlayCoverView.SynopsisTextExpandListener {

        private final WeakReference<SynopsisActivity> activityRef;

        public PlayCoverExpandListener(SynopsisActivity mainActivity) {
            activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void onExpandProgress(float offset) {
            SynopsisActivity activity = activityRef.get();
            if (activity != null) {
                // presenter.state must be set whenever the synopsis text expands, since its movie
                // info is passed to the cover.
                final MovieInfo info = activity.presenter.state.movieInfo;
                activity.coverView.setMovieInfo(info);
                if (activity.dragArea != null) {
                    activity.dragArea.setAlpha(1.0f - offset);
                    // Any expansion of the synopsis text locks the drawer closed;
                    // collapsing it fully unlocks it. The drag area fades as the text
                    // expands.
                    if (offset > 0.0f) {
                        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    } else {
                        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }
            }
        }
    }

    /**
     * Opens or closes the right drawer on horizontal flings. A fling with |velocityX| <=
     * |velocityY|, or any fling while the drawer is locked closed, is consumed with no effect. A
     * leftward fling opens and a rightward one closes: velocityX = -900 with velocityY = 200 opens
     * it.
     */
    final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        private FlingGestureListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A drawer locked closed is only opened or closed with the drawer icon
            if (drawerLayout.getDrawerLockMode(Gravity.RIGHT) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED || Math.abs(velocityX) <= Math.abs(velocityY)) {
                return true;
            }
            if (velocityX > 0) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
            return true;
        }
    }

}

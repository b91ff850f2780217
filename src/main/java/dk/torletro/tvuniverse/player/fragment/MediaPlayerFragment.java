/*
 * Wraps an LVMediaPlayer in a retained fragment and drives it through the fragment lifecycle.
 * onCreate picks a typical streaming bitrate from the network type, device score, memory and
 * screen size. onCreateView builds a new player or rewires the retained one, and the surface
 * callback then decides whether to prepare, resume or only restore the controls. Content arrives
 * through onAttach, setContent or saved state, passes applyContent (bookmark save, scrubbing
 * rule), then prepareStream, and ends in onPrepared and onContentReady, which pick the start
 * position and start analytics. Two self-rescheduling runnables on one handler refresh progress
 * every 500 ms and poll the live program every 30 s. The static playerPrepared flag, paused,
 * wasPaused and maxScrubbingPosition are shared by the lifecycle methods, control callbacks and
 * listeners, so the order of their updates matters.
 */
package dk.torletro.tvuniverse.player.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.conviva.api.ContentMetadata;
import com.conviva.api.player.PlayerStateManager;
import com.drataza.LVSurfaceView;
import com.drataza.LVSystemInfoRetriever;
import com.drataza.deviceadaptation.LVDeviceAdaptation;
import com.drataza.lvmediaplayer.LVMediaPlayer;
import com.drataza.lvmediaplayer.LVPlaybackSessionReport;
import com.drataza.lvmediaplayer.LVSubtitle;
import com.drataza.lvmediaplayer.LVSubtitleTrack;

import datamanager.managers.DataManagerNG;
import datamanager.managers.QueryMap;
import datamanager.models.ErrorModel;
import datamanager.models.PlayType;
import datamanager.models.ResultModel;
import datamanager.models.UserInfo;
import datamanager.models.player.PlayerContentType;
import datamanager.models.player.subtitle.SerializableSubtitle;
import datamanager.models.player.subtitle.SubtitleAudioItem;
import datamanager.models.player.subtitle.SubtitleMobile;
import dk.torletro.legacy.datamodels.StreamUrl;

import dk.torletro.epgservice.models.EpgChannel;
import dk.torletro.epgservice.models.ScrubbingRule;
import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.SynopsisActivity;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.control.PlayerControlView;
import dk.torletro.tvuniverse.player.dockableplayer.control.PlayerController;
import dk.torletro.tvuniverse.player.dockableplayer.error.PlayerErrorExtra;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.ArchivePlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.LiveTVPlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.PlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.TVShowPlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisShared;
import dk.torletro.tvuniverse.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.tracking.behavior.mixpanel.events.SubtitleEvent;
import dk.torletro.tvuniverse.util.KibanaHelper;
import dk.torletro.tvuniverse.util.ProgramUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.DataCallback;
import unnamed.ApiManager;
import unnamed.GallupTracker;
import unnamed.GallupSession;
import unnamed.GallupPlayerInfo;
import unnamed.ActivityLockHelper;
import unnamed.DisplayUtil;
import unnamed.Bookmark;
import unnamed.BookmarkService;
import unnamed.AssetNameBuilder;
import unnamed.PlayerAnalytics;
import unnamed.ServerClock;
import unnamed.PlayerConfig;
import unnamed.ChannelRepository;
import unnamed.FeedbackHelper;
import unnamed.PlaybackReportData;
import unnamed.NextEpisodeDialog;
import unnamed.PlayerControlCallback;
import unnamed.PlayerError;
import unnamed.BasePlayerFragment;
import unnamed.PlayerOverlayHelper;
import unnamed.PresenterEventBus;
import unnamed.SubtitleDialog;
import unnamed.SubtitleSelectionService;
import unnamed.SubtitleTrackMapper;
import unnamed.PlayEventBuilder;
import unnamed.PlayEvent;
import unnamed.PlayEventReport;
import unnamed.SubtitleEventFactory;
import unnamed.CrashReporter;
import unnamed.DateFormatter;
import unnamed.PlayTypeMapper;
import unnamed.DisplayUtils;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.LazyService;
import unnamed.ErrorReporter;
import androidx.core.content.ContextCompat;
import unnamed.AlertDialogs;

import yiuo.mobile.tv.R;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal", "ConstantConditions", "UnusedAssignment"})
public class MediaPlayerFragment extends BasePlayerFragment {

    // Key under which the PlayableContent is read from the fragment arguments in onAttach and
    // written to and read from the saved state. It is the simple class name, so renaming
    // PlayableContent changes the key.
    public static final String CONTENT_KEY = PlayableContent.class.getSimpleName();
    // 180 000 ms. A stream-usage report from lastPlaybackTime to now is sent only when more than
    // this has passed, both in onContentReady and in surfaceDestroyed.
    private static final long LOG_INTERVAL_MS = TimeUnit.MINUTES.toMillis(3);
    // 30 000 ms between NowAndNextUpdater runs; onContentReady schedules the first run and each
    // run schedules the next.
    private static final long NOW_AND_NEXT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    // 600 000 ms. Under ScrubbingRule.AFTER_600, once maxScrubbingPosition reaches this value,
    // computeScrubbingPosition opens the whole duration for seeking.
    private static final long SCRUB_LIMIT_MS = TimeUnit.MINUTES.toMillis(10);

    // Static, so every instance of the fragment reads and writes the same flag. Only onPrepared
    // sets it true. onCreate, onAttach, setContent, resetPlayer, stopPlayback and the new-player
    // branch of onCreateView clear it, and updateProgressBounds, play and surfaceCreated branch on
    // it.
    private static boolean playerPrepared = false;

    // The hash code is appended so that log lines from separate fragment instances can be told
    // apart.
    final String logTag = MediaPlayerFragment.class.getSimpleName() + hashCode();

    // Created in onCreate on the calling thread's looper. The position updater, the now-and-next
    // updater and the delayed volume restores all post to it, and onPause clears every pending
    // message.
    Handler handler;
    private PlaybackPositionUpdater positionUpdater;
    private NowAndNextUpdater nowAndNextUpdater;

    private GallupTracker gallupTracker;
    private GallupSession gallupSession;
    private GallupPlayerInfo gallupPlayerInfo;

    // Typical streaming bitrate in bits per second. It is chosen once in onCreate and handed to
    // the player both when the player is created and after every reset.
    private int bitrateLimit;

    // True when a saved state shows the activity was not finishing. onContentReady then resumes
    // from the current position instead of the bookmark. While playing, the system UI listener
    // swallows one visibility change and clears the flag.
    private boolean rotated;
    // Set by applyContent for each new content and read by computeScrubbingPosition, which may
    // promote AFTER_600 to FULL for the rest of that content.
    private ScrubbingRule scrubbingRule;

    // views
    LVMediaPlayer mediaPlayer;
    AudioManager audioManager;
    private LVSurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    public PlayerControlView playerControlView;
    public PlayerController playerController;
    // Attached in onResume and detached in onPause. Its muted flag is raised while the music
    // stream is silenced for a temporary start and lowered when the volume is restored.
    PlayerOverlayHelper overlayHelper;
    private TextView bitrateText;
    TextView subtitleView;
    private FrameLayout notificationLayout;
    private TextView notificationText;
    private CaptioningManager captioningManager;
    private CaptioningManager.CaptioningChangeListener captioningListener;

    // Null means nothing is loaded, and most methods return early on null. buildErrorParams,
    // sendErrorReport and computeScrubbingPosition read it directly, so they need content to be
    // present.
    private PlayableContent playableContent;
    // Last error handled by onError; a new error with the same type and extra within 5 000 ms of
    // it is dropped.
    private PlayerError lastError;

    // Set in onPause when a player exists, and cleared on a fresh attach and after onContentReady
    // starts playback. surfaceCreated uses it so that a stream never prepared is not prepared
    // after a pause; the play button is shown instead.
    private boolean wasPaused;

    private LazyService<BookmarkService> bookmarkProvider = new LazyService<>(BookmarkService.class);
    // Read from the "startOver" argument in onCreate and consumed once by onContentReady. For live
    // content it triggers startStartOver; for other content it starts playback at position 0.
    private boolean startOverRequested = false;
    // When false, a partial buffering update shows the no-connection message once and pauses,
    // instead of showing a percentage.
    private boolean bufferingEnabled = true;
    // Keeps the no-connection message to a single showing; the buffering-enabled branch of
    // onBufferingUpdate clears it again.
    private boolean connectionErrorShown = false;
    // One permit. prepareStream holds it only around prepareAsync. onInfo takes it on code 6001
    // and gives it back on 6002 or 6003 (all under what 6000), so a prepare waits while the player
    // holds it between those messages.
    private Semaphore prepareLock = new Semaphore(1);
    // A single instance serves all six player listener interfaces, so the retained player can be
    // rewired to it in onCreateView.
    private final PlayerListener playerListener = new PlayerListener();
    // Start of the current stream-usage window. It is null while no surface exists, which makes
    // surfaceDestroyed skip the report.
    private Date lastPlaybackTime = null;
    // Formats the start and stop strings for sendStreamUsage, using the default locale and time
    // zone.
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Last offset and alpha given to setOverlayOffset. They are kept so the overlay can be laid
    // out again after the view is recreated and after prepare.
    private int overlayOffsetX = 0;
    private float overlayAlpha = 0;
    // True while the subtitle dialog is shown. surfaceCreated then resumes muted with the play
    // button state, instead of running onContentReady again.
    public boolean subtitleDialogOpen = false;
    // Music stream volume saved by startTemporaryMute and written back by onBufferingUpdate once
    // buffering reaches 100 percent.
    private int savedVolume = 1;
    // Set by startTemporaryMute. The next 100 percent buffering update pauses the player again,
    // restores the volume and clears it.
    private boolean tempMuted = false;
    private final SynopsisEventReceiver presenterReceiver = new SynopsisEventReceiver();
    // Furthest seekable position in milliseconds. It starts from the bookmark duration times 1000
    // and grows in computeScrubbingPosition. It caps skipForward, goes to the controller as
    // bufferedProgress and survives recreation under "max_scrubbing_seekbar".
    private int maxScrubbingPosition = 0;
    // Playhead in milliseconds: for live TV the time since the program began, otherwise the player
    // position. applyContent resets it to 0, and saveBookmark stores it in whole seconds.
    private long playheadMs = 0L;
    private LazyService<SubtitleSelectionService> subtitleSelectorProvider = new LazyService<>(SubtitleSelectionService.class);
    private LazyService<SubtitleTrackMapper> subtitleMapperProvider = new LazyService<>(SubtitleTrackMapper.class);
    private LazyService<AssetNameBuilder> assetNameBuilderProvider = new LazyService<>(AssetNameBuilder.class);
    private LazyService<SubtitleEventFactory> subtitleEventFactoryProvider = new LazyService<>(SubtitleEventFactory.class);
    // True means surfaceCreated should start or resume playback when the surface comes back.
    // pause, setContent with null and the connection-error pause set it false first.
    // setupPlayerController, play and subtitlesClosed set it true. It is saved under "paused".
    private boolean paused = true;

    // Runs before the view exists: clears the shared prepared flag, reads the start-over argument,
    // and derives bitrateLimit from the active network, the device score, total memory and the
    // longer screen side. The arguments bundle must be present, because getBoolean is called on it
    // directly.
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mediaPlayer and the other fields across configuration
        // changes, which lets onCreateView reuse the player instead of building a new one.
        this.setRetainInstance(true);
        playerPrepared = false;

        final Bundle bundle = this.getArguments();
        startOverRequested = bundle.getBoolean("startOver", false);
        final Context ctx = this.getActivity();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        android.view.Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // Longer side in pixels, so the bitrate choice does not depend on orientation; a 1080 x
        // 1920 screen gives 1920.
        int maxSize = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);

        ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        // 0 = no or unknown connection, 1 = slow, 2 = medium, 3 = fast
        int connectionClass = 0;
        // With no active network, connectionClass stays 0, which maps to the lowest bitrate.
        if (networkInfo != null) {
            // Bluetooth maps to 1, Wi-Fi and Ethernet to 3, and mobile by radio type below; any
            // other network type stays 0.
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_BLUETOOTH:
                    connectionClass = 1;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_ETHERNET:
                    connectionClass = 3;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    final TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    // LTE counts as 3, the HSPA family as 2, GPRS, EDGE, UMTS and CDMA as 1, and
                    // every other radio type as 0.
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            connectionClass = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            connectionClass = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            connectionClass = 1;
                            break;
                        default:
                            connectionClass = 0;
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        // Only compared with 2 and 3 below; a score under 2 always gets 400 000 bit/s.
        int deviceScore = LVDeviceAdaptation.computeDeviceScore();
        final ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Total memory in bytes; the check below treats 0 the same as a device with at least 1 000
        // 000 000 bytes.
        final long totalMem = memoryInfo.totalMem;

        // Worked cases: Wi-Fi, score 4, 2 000 000 000 bytes and a long side of 1920 gives 2 500
        // 000. The same device with score 3, or with a long side under 1184, gives 1 000 000. HSPA
        // with score 4 gives 1 000 000. Class 1 or 0 gives 400 000 whatever the device.
        switch (connectionClass) {
            case 3:
                if (deviceScore < 2) {
                    bitrateLimit = 400000;
                } else {
                    // The top tier needs a score of 4 or more (under 2 is handled above, 2 and 3
                    // are excluded), unknown or at least 1 000 000 000 bytes of memory, and a long
                    // side of at least 1184 pixels.
                    if (deviceScore != 2 && deviceScore != 3 && (totalMem == 0 || totalMem >= 1000000000) && maxSize >= 1184) {
                        bitrateLimit = 2500000;
                    } else {
                        bitrateLimit = 1000000;
                    }
                }
                break;
            case 2:
                if (deviceScore < 2) {
                    bitrateLimit = 400000;
                } else {
                    bitrateLimit = 1000000;
                }
                break;
            default:
                bitrateLimit = 400000;
                break;
        }

        // Bound to the looper of the thread running onCreate, which is the main thread for a
        // fragment.
        handler = new Handler();
        // Created once here and posted from onResume and setContent. It reschedules itself every
        // 500 ms until the handler is cleared.
        positionUpdater = new PlaybackPositionUpdater();
        // Taken from the application context, so it stays usable when the activity changes. Audio
        // focus is requested in onCreateView and abandoned in onDestroy.
        audioManager = (AudioManager) TVUniverseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    // Inflates the player layout and either reuses the retained player or creates and configures a
    // new one. It then wires the controller, surface callback, audio focus, navigation-bar
    // listener, tracker, debug stats, touch forwarding and caption styling. If creating the player
    // throws, a large generic error text replaces the whole layout and none of the later setup
    // runs.
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Reads the display size now, so tracker sessions report the size at view creation.
        gallupPlayerInfo = new PlayerInfoProvider();

        final View v = inflater.inflate(R.layout.media_player_fragment, container, false);

        this.notificationLayout = (FrameLayout) v.findViewById(R.id.notificationLayout);
        this.notificationText = (TextView) v.findViewById(R.id.notificationText);
        this.subtitleView = (TextView) v.findViewById(R.id.subtitle_text);

        playerControlView = (PlayerControlView) v.findViewById(R.id.player_control);
        playerControlView.setAttachedActivity(getActivity());
        surfaceView = (LVSurfaceView) v.findViewById(R.id.LV_SA_VideoSurface);
        // FLAG_SECURE makes the system block screenshots and non-secure displays from showing the
        // window; it is added only when PlayerConfig.secureSurface is set.
        if (PlayerConfig.secureSurface) getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // The callback dereferences playerController, which setupPlayerController creates later in
        // this method, and only when content is set.
        overlayHelper = new PlayerOverlayHelper(playerControlView, new Runnable() {
            @Override
            public void run() {
                playerController.restartHideTimer();
            }
        });

        // Taps toggle the controls only after onPrepared has marked the controller initialized.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerController.initialized) {
                    playerController.toggleControls();
                }
            }
        });

        try {
            // The retained player keeps its data source and position. Only the listeners are set
            // again and the subtitle button is refreshed from its tracks; no reset or prepare
            // happens here.
            if (mediaPlayer != null) { // if activity is recreated after configuration change -> use same mediaPlayer
                mediaPlayer.setOnInfoListener(playerListener);
                mediaPlayer.setOnErrorListener(playerListener);
                mediaPlayer.setOnPreparedListener(playerListener);
                mediaPlayer.setOnVideoSizeChangedListener(playerListener);
                mediaPlayer.setOnBufferingUpdateListener(playerListener);
                mediaPlayer.setOnCompletionListener(playerListener);
                updateSubtitleButton();
            } else {
                // A construction failure is reported and rethrown as
                // InitialisationFailedException, so the outer catch can fall back to the error
                // view.
                try {
                    mediaPlayer = new LVMediaPlayer(getActivity().getApplicationContext());
                } catch (Exception e) {
                    final String errorMessage = e.getMessage();
                    ErrorReporter.report(e);
                    Log.e(logTag, "Player initialisation failed with msg: " + errorMessage, e);
                    throw new InitialisationFailedException(e.getMessage(), e);
                }

                // Same configuration that resetPlayer applies after every reset; the two places
                // must stay in step.
                mediaPlayer.setVerimatrixBootAddress("vkey.cdn.streamco.example");
                mediaPlayer.setVerimatrixCompanyName("StreamCo");
                // set media player specific listeners
                mediaPlayer.setHttpStreamingTypicalBitrate(bitrateLimit);
                mediaPlayer.setOnInfoListener(playerListener);
                mediaPlayer.setOnErrorListener(playerListener);
                mediaPlayer.setOnPreparedListener(playerListener);
                mediaPlayer.setOnVideoSizeChangedListener(playerListener);
                mediaPlayer.setOnBufferingUpdateListener(playerListener);
                mediaPlayer.setOnCompletionListener(playerListener);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setLooping(false);
                mediaPlayer.changeDisplayMode(0);
                // The fresh player has not been prepared yet.
                playerPrepared = false;
            }
        } catch (final InitialisationFailedException e) {
            // logAndReportError also shows a toast and stops playback before the 40 sp error text
            // is returned as the view.
            logAndReportError("Failed to initialise mediaPlayer", e);
            final TextView defaultView = new TextView(getActivity());
            defaultView.setText(R.string.error_generic);
            defaultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            return defaultView;
        }

        // setup player controller
        setupPlayerController();

        // setup surface holder
        surfaceHolder = surfaceView.getHolder();
        // Playback is driven from the surface callback: surfaceCreated decides whether to prepare,
        // resume or only restore the controls.
        surfaceHolder.addCallback(new SurfaceCallback());

        // Requests focus on the music stream without a listener; onDestroy abandons it.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Only for devices with a navigation bar. When the hide-navigation bit is cleared, the
        // controls toggle. Right after a rotation, while playing, one change is swallowed and
        // rotated is cleared.
        if (DisplayUtils.hasNavigationBar(getActivity())) {
            v.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(final int visibilityFlags) {
                    if (!rotated || !isPlayerPlaying()) {
                        if ((visibilityFlags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                            playerController.toggleControls();
                        }
                    } else {
                        rotated = false;
                    }
                }
            });
        }

        // The test or production site is picked from the isProductionVersion resource.
        gallupTracker = GallupTracker.create(
                !getActivity().getResources().getBoolean(R.bool.isProductionVersion) ?
                        getResources().getString(R.string.gallupSiteTest) : getResources().getString(R.string.gallupSite),
                "STREAMCO-Android-Player",
                TVUniverseApplication.getInstance());

        // Stats are shown on debug builds unless the setting has been turned off (it defaults to
        // true). Otherwise bitrateText stays null and onInfo skips the stats text.
        if (getResources().getBoolean(R.bool.isDebugVersion)) {
            // show bitrate text if we are on a debug build and setting is enabled
            final SharedPreferences appSettings = TVUniverseApplication.getPreferences();
            final String key = getString(R.string.show_player_stats);
            if (appSettings.getBoolean(key, true)) {
                this.bitrateText = (TextView) v.findViewById(R.id.bitrateText);
                this.bitrateText.setVisibility(View.VISIBLE);
            }
        }

        // Touches go to the synopsis activity's gesture detector. Returning false leaves the event
        // for the click listener. The host must be a SynopsisActivity, or the cast throws.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final SynopsisActivity synopsisActivity = (SynopsisActivity) MediaPlayerFragment.this.getActivity();
                if (synopsisActivity.gestureDetector != null) //noinspection ResultOfMethodCallIgnored
                    synopsisActivity.gestureDetector.handleTouch(motionEvent);
                return false;
            }
        });

        // Reapplies the stored overlay offset and alpha to the new views.
        setOverlayOffset(overlayOffsetX, overlayAlpha);

        if (getActivity() != null) {
            // setup closed caption styling
            captioningManager = (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
            // Enabling captions applies the system style and disabling restores the defaults. A
            // user style change reapplies the style, and a font scale change only resizes the
            // text.
            captioningListener = new CaptioningManager.CaptioningChangeListener() {
                @Override
                public void onEnabledChanged(boolean enabled) {
                    if (enabled) {
                        applyCaptionStyle();
                    } else {
                        resetCaptionStyle();
                    }
                }

                @Override
                public void onUserStyleChanged(CaptioningManager.CaptionStyle userStyle) {
                    applyCaptionStyle();
                }

                @Override
                public void onFontScaleChanged(float fontScale) {
                    subtitleView.setTextSize(scaleSubtitleSize(fontScale));
                }
            };
            captioningManager.addCaptioningChangeListener(captioningListener);
            // Applies the current system caption settings once, without waiting for a change.
            applyCaptionStyle();
        }

        return v;
    }

    // The base subtitle dimension is scaled by DisplayUtil, multiplied by the system font scale
    // and truncated to int. A scaled size of 20 with a scale of 1.5 gives 30; with 1.33 it gives
    // 26.
    int scaleSubtitleSize(float fontScale) {
        float originalFontSize = getResources().getDimension(R.dimen.player_subtitle_text_size);
        float scaledTextSize = DisplayUtil.scaleDimension(getResources(), originalFontSize);
        return (int)(scaledTextSize * fontScale);
    }

    // Acts only when system captions are enabled; otherwise the view keeps its current style. It
    // uses subtitleView, so it must run after the view is inflated.
    final void applyCaptionStyle() {
        if (captioningManager != null && captioningManager.isEnabled()) {
            CaptioningManager.CaptionStyle captionStyle = captioningManager.getUserStyle();
            int textSize = scaleSubtitleSize(captioningManager.getFontScale());
            subtitleView.setTextSize(textSize);
            subtitleView.setTextColor(captionStyle.foregroundColor);
            subtitleView.setBackgroundColor(captionStyle.backgroundColor);
        }
    }

    // restores the default subtitle styling
    private void resetCaptionStyle() {
        // Needs a context for the color lookup, so it does nothing once the fragment is detached.
        if (getContext() != null) {
            subtitleView.setTextSize(scaleSubtitleSize(1.0F));
            subtitleView.setBackground(null);
            subtitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_app));
        }
    }

    // Each call builds a new PlayerController for the current content and sets paused, so the next
    // surfaceCreated starts playback. Without content it does nothing, and any earlier controller
    // stays.
    private void setupPlayerController() {
        if (playableContent == null) return;
        playerController = new PlayerController(playerControlView, playableContent, new PlayerControlCallbacks(),  sourceTag);
        paused = true;
        updateProgressBounds();
    }

    // Binds the program or movie to the control view and sets the progress range. A live program
    // uses its scheduled length (20:00 to 21:00 gives 3 600 000 ms) with no scrubbing range. Other
    // content gets the player duration and the bookmark duration only once prepared, and 0 before
    // that.
    private void updateProgressBounds() {
        if (playableContent == null) return;
        TvProgram tvProgram = playableContent.getProgram();
        if (tvProgram != null) {
            playerControlView.bindProgram(tvProgram);
        } else {
            playerControlView.bindMovie(playableContent.getMovie());
        }
        int maxProgress = 0;
        maxScrubbingPosition = 0;
        if (tvProgram != null && ProgramUtil.isLive(tvProgram)) {
            maxProgress = (int) (tvProgram.getEnd().getTime() - tvProgram.getBegin().getTime());
        } else if (playerPrepared) {
            maxProgress = getDurationSafe();
            if (playableContent.getPlayType() != PlayType.LIVE) {
                final String assetId;
                // Bookmarks of started-over live content are keyed by program id and all others by
                // content id, the same rule saveBookmark uses.
                if (playableContent.getPlayType() == PlayType.LIVE_STARTED_OVER) {
                    assetId = String.valueOf(playableContent.getProgram().getId());
                } else {
                    assetId = playableContent.getId();
                }
                final Bookmark bookmark = bookmarkProvider.get().getBookmark(assetId);
                if (bookmark != null) {
                    // Bookmark duration is in seconds, so 1 200 becomes 1 200 000 ms.
                    maxScrubbingPosition = bookmark.getDuration() * 1000;
                }
            }
        }
        // playerController must exist here. setupPlayerController creates it before calling this,
        // and onPrepared runs after it.
        playerController.setMaxProgress(maxProgress);
        playerController.bufferedProgress = maxScrubbingPosition;
    }

    // Null-safe check, used wherever content may be missing.
    private boolean isPlayType(PlayType playType) {
        return playableContent != null && playableContent.getPlayType() == playType;
    }

    /**
     * logs error and exception with stack trace to crash reporter, shows a generic error and stops playback
     * @param errorMsg message to add before the exception is logged i.e. "Failed to initialise mediaPlayer"
     * @param e exception to log with stack trace
     */
    private void logAndReportError(String errorMsg, Exception e) {
        Log.e(logTag, errorMsg, e);
        sendErrorReport(e);
        showGenericError();
        // stopPlayback also posts removePlayer and ends the analytics session.
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The surface view was paused in onPause; it is resumed and handed to the player again.
        if (surfaceView != null && mediaPlayer != null) {
            surfaceView.onResume();
            mediaPlayer.setVideoView(surfaceView);
        }
        overlayHelper.attach(getActivity());
        // Restarts the 500 ms position updates that onPause removed.
        this.handler.postDelayed(positionUpdater, 500);

        if (this.playableContent != null) {
            // Loads the stream again on every resume. StreamLimitCallback stops playback and shows
            // the stream-limit message on error 4005.
            playableContent.loadStream(TVUniverseApplication.getInstance(), new StreamLimitCallback());
        }
        if (playerController != null) {
            // Redraws the progress bar from the cached playhead and scrubbing limit before the
            // updater's first run.
            playerController.updateProgress((int) playheadMs, maxScrubbingPosition, mediaPlayer.getDuration());
        }

        // Registered here and unregistered in onPause, so subtitle and user events are handled
        // only while the fragment is resumed.
        PresenterEventBus.register(getContext(), SynopsisPresenter.class, presenterReceiver,
                new SynopsisPresenter.Event[]{
                        SynopsisPresenter.Event.userInfoChanged,
                        SynopsisPresenter.Event.showSubtitleAndAudio,
                        SynopsisPresenter.Event.subtitleChosen,
                        SynopsisPresenter.Event.subtitlesClosed});
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        // A retained instance keeps its content across re-attachment, so the arguments are read
        // only when no content is loaded yet; missing arguments give null content.
        if (playableContent == null) {
            applyContent(getArguments() == null ? null :
                    (PlayableContent) getArguments().getSerializable(CONTENT_KEY));
            wasPaused = false;
            playerPrepared = false;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialized so onViewStateRestored can rebuild the content.
        outState.putSerializable(CONTENT_KEY, this.playableContent);
        outState.putBoolean("paused", paused);
        // True whenever the activity is not finishing, as on a configuration change.
        // onContentReady then continues from the current position instead of the bookmark.
        outState.putBoolean("rotated", !getActivity().isFinishing());
        outState.putInt("max_scrubbing_seekbar", maxScrubbingPosition);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {

            final PlayableContent playableContent =
                    (PlayableContent) savedInstanceState.getSerializable(CONTENT_KEY);

            // The deserialized content gets an AssetNameBuilder before it is applied.
            if (playableContent != null) {
                playableContent.setTracker(assetNameBuilderProvider.get());
            }

            // applyContent first saves a bookmark for the content currently held, then replaces it
            // with the restored copy.
            applyContent(playableContent);
            paused = savedInstanceState.getBoolean("paused");
            rotated = savedInstanceState.getBoolean("rotated");
            maxScrubbingPosition = savedInstanceState.getInt("max_scrubbing_seekbar");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        overlayHelper.detach(getActivity());
        // Removes every pending runnable on the handler, both updaters included.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            try {
                // Pause errors are only logged, so the rest of onPause still runs.
                pausePlayback();
            } catch (Exception e) {
                Log.e(logTag, "Cannot pause mediaPlayer when mediaPlayerFragment onPause: " + e);
            }
            // Marks that the fragment was paused, so surfaceCreated shows the play button rather
            // than preparing a stream that was never prepared.
            wasPaused = true;
            // Stops the tracker once and clears the flag, so startGallupTracking can start it
            // again.
            if (gallupTracker.tracking) {
                gallupTracker.tracking = false;
                gallupTracker.stop();
            }
        }
        if (surfaceView != null) {
            // Lets the surface view pause its rendering while the fragment is not resumed.
            surfaceView.onPause();
        }
        PresenterEventBus.unregister(getContext(), presenterReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener was added in onCreateView; removing it stops callbacks into views that are
        // being destroyed.
        if (captioningManager != null && captioningListener != null) {
            captioningManager.removeCaptioningChangeListener(captioningListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the tracker session opened by startGallupTracking or startGallupTrackingOnDemand.
        if (gallupSession != null) {
            gallupSession.close();
        }

        try {
            // Counts a successful playback for the feedback prompt when feedback is enabled.
            // Reading the session report can throw IllegalStateException, which is reported
            // without stopping the teardown.
            PlaybackReportHolder reportHolder = mediaPlayer != null ? new PlaybackReportHolder(mediaPlayer) : null;
            if (reportHolder != null && getActivity() != null && FeedbackHelper.isEnabled(getContext())
                    && reportHolder.isSuccessfulPlayback()) {
                int successfulPlaybacks = FeedbackHelper.incrementSuccessfulPlaybacks(TVUniverseApplication.getInstance().getApplicationContext());
                Log.i(logTag, "Feedback : incrementSuccessfulPlaybacks : " + successfulPlaybacks);
            }
        } catch (IllegalStateException ex) {
            final RuntimeException exception = new IllegalStateException("On destroy MediaPlayerFragment - cannot get PlaybackReport from LVMediaPlayer", ex);
            ErrorReporter.report(exception);
        }

        // Ends the analytics session and sends the content-end event for the current content.
        PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
        PlayerAnalytics.endSession();
        sendContentEndEvent(this.playableContent);

        if (getActivity() != null) {
            // Releases the activity lock that onCompletion takes before showing the next-episode
            // dialog.
            ActivityLockHelper.unlock(requireActivity());
        }

        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }

        // A release failure is ignored, and the field is cleared so no later callback touches the
        // released player.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            // ignored, player is discarded anyway
        }
        mediaPlayer = null;
    }

    // Opens a tracker session that matches the play type. Live content gets a live stream path
    // built here, started-over live and archive content go through startGallupTrackingOnDemand,
    // and recordings get none.
    private void startGallupTracking() {
        if (playableContent == null) {
            return;
        }
        if (playableContent.getPlayType() == PlayType.LIVE) {
            HashMap gallupPlayReportParams = new HashMap<>();
            // Live play type is assumed to come with LiveTVPlayableContent; the cast throws
            // otherwise.
            LiveTVPlayableContent liveTVPlayableContent = (LiveTVPlayableContent) playableContent;
            TvProgram program = liveTVPlayableContent.getProgram();
            try {
                // The path is channel, title, NULL, NULL, TV date, begin time and program id under
                // the live prefix. Spaces in the title become underscores ("Evening News" becomes
                // "Evening_News"), and the whole path, slashes included, is URL-encoded as one
                // value.
                gallupPlayReportParams.put("stream", URLEncoder.encode("STREAMCO_LIVE/" + liveTVPlayableContent.channelName + '/' +
                        program.getTitle().replace(' ', '_') + '/'
                        + "NULL" + '/'
                        + "NULL" + '/' + program.getTvDate() + '/' +
                        DateFormatter.formatTime(program.getBegin()) + '/' +
                        program.getId(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e(logTag, "Unable to UTF-8 encode url!", e);
                ErrorReporter.report(e);
                return;
            }
            gallupPlayReportParams.put("cq", program.getId());
            // Closing the old session first keeps at most one open.
            if (gallupSession != null) {
                gallupSession.close();
            }
            gallupSession = gallupTracker.startSession(gallupPlayerInfo, gallupPlayReportParams);
            // For audio-only alternates, the empty notification layout covers the video and hides
            // the controls.
            if (mediaPlayer.isHttpStreamingAlternateAudioOnly()) {
                showNotification("");
            }
            if (!gallupTracker.tracking) {
                gallupTracker.tracking = true;
            }
        } else if (playableContent.getPlayType() == PlayType.LIVE_STARTED_OVER) {
            // Any running tracker is stopped before the on-demand session starts.
            if (gallupTracker.tracking) {
                gallupTracker.stop();
            }
            startGallupTrackingOnDemand(playableContent.getProgram(), ((LiveTVPlayableContent)playableContent).channelName);
        } else if (isPlayType(PlayType.ARCHIVE)) {
            startGallupTrackingOnDemand(playableContent.getProgram(), ((ArchivePlayableContent)playableContent).getChannelName());
        } else if (playableContent.getPlayType() == PlayType.RECORDED) {
            // no play report is sent for recordings
        }
    }

    /**
     *
     * @param newContent playable content
     * @param byUser whether playback should be prepared right away
     */
    public final void setContent(PlayableContent newContent, boolean byUser) {
        // Clearing the shared flag first makes every later check treat the player as unprepared
        // until onPrepared runs for the new stream.
        playerPrepared = false;
        // Null content stops the position updates, drops the content (saving the old bookmark) and
        // pauses. paused is set false, so the next surfaceCreated does not restart playback.
        if (newContent == null) {
            if (this.handler != null) {
                this.handler.removeCallbacks(positionUpdater);
            }
            applyContent(null);
            if (isPlayerPlaying()) {
                paused = false;
                pausePlayback();
            }
            return;
        }
        // Non-null content gets a fresh controller. Without byUser nothing is prepared here;
        // surfaceCreated prepares it later, because paused is true and the player is unprepared.
        applyContent(newContent);
        this.handler.postDelayed(positionUpdater, 500);
        setupPlayerController();
        if (byUser) {
            // Loads the stream before preparing. A prepare failure is reported, a toast is shown
            // and playback is stopped.
            newContent.loadStream(TVUniverseApplication.getInstance(), new StreamLimitCallback());
            try {
                prepareStream();
            } catch (final Exception e) {
                logAndReportError("Prepare failed with new playable content", e);
            }
        }
    }

    // Order matters: saveBookmark reads both playableContent and playheadMs, so it must run before
    // either is replaced.
    private void applyContent(PlayableContent newContent) {
        if (this.playableContent != null) {
            saveBookmark();
        }
        playheadMs = 0;
        this.playableContent = newContent;
        if (this.playableContent != null) {
            // Enforcement defaults to on. The rule is FULL when enforcement is off, for content
            // without a program, and for recordings; otherwise it is the channel's rule, or NONE
            // when the channel is unknown. Null content also gets NONE.
            final boolean enforce = TVUniverseApplication.getPreferences().getBoolean(getString(R.string.enforce_scrubbing_rules), true);
            if (!enforce || newContent.getProgram() == null || newContent.getPlayType() == PlayType.RECORDED) {
                this.scrubbingRule = ScrubbingRule.FULL;
            } else {
                final EpgChannel channel = ChannelRepository.findChannel(newContent.getProgram().getChannelId());
                this.scrubbingRule = channel != null ? channel.getScrubbingRule() : ScrubbingRule.NONE;
            }
        } else {
            this.scrubbingRule = ScrubbingRule.NONE;
        }
    }

    /**
     * initializes mediaPlayer, sets data source, and prepares it.
     * Upon completion the prepared listener starts playback.
     */
    private void prepareStream() throws Exception {
        // An empty notification covers the video and hides the controls until a fully buffered
        // update hides it.
        showNotification("");
        // A playing stream is stopped before the reset, so analytics record the stop.
        if (isPlayerPlaying()) {
            mediaPlayer.stop();
            PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
        }
        // The reset returns the player to idle, reapplies the bitrate and the other settings, and
        // clears the prepared flag.
        resetPlayer();
        // Throws with a message stating which part is missing, such as "Is playableContent
        // present: true | Is stream url present: false"; callers catch it and report it.
        if (this.playableContent == null || this.playableContent.streamUrl == null) {
            final boolean playableContentIsNull = this.playableContent == null;
            final boolean isStreamUrlNull = !playableContentIsNull && this.playableContent.streamUrl == null;

            final String exceptionMessage = "Is playableContent present: " + !playableContentIsNull + " | Is stream url present: " + !isStreamUrlNull;
            throw new Exception(exceptionMessage);
        }

        // The URL is parsed as is, with no further encoding.
        String encodedStreamUrl = this.playableContent.streamUrl.url;
        mediaPlayer.setDataSource(getContext(), android.net.Uri.parse(encodedStreamUrl));

        mediaPlayer.setVideoView(this.surfaceView);
        // Blocks control toggling by tap until onPrepared sets initialized again.
        playerController.initialized = false;
        try {
            // acquire blocks the calling thread while the player holds the permit between info
            // codes 6001 and 6002 or 6003. The permit is given back as soon as prepareAsync
            // returns or throws IllegalStateException. On interruption nothing was acquired, so
            // nothing is released.
            prepareLock.acquire();
            mediaPlayer.prepareAsync();
            prepareLock.release();
        } catch (IllegalStateException e) {
            Log.e(logTag, "Received prepare while in illegal state (Most likely already preparing)", e);
            prepareLock.release();
        } catch (InterruptedException e) {
            Log.e(logTag, "Interrupted while waiting to acquire benchmark lock", e);
        }
    }

    // A reset clears the player's settings, so the values used at creation are applied again. The
    // event playlist is turned on only for started-over live content.
    private void resetPlayer() {
        mediaPlayer.reset();
        mediaPlayer.setVerimatrixBootAddress("vkey.cdn.streamco.example");
        mediaPlayer.setVerimatrixCompanyName("StreamCo");
        mediaPlayer.setHttpStreamingTypicalBitrate(bitrateLimit);
        if (this.playableContent instanceof LiveTVPlayableContent)
            this.mediaPlayer.setHttpStreamingEventPlaylistEnabled(((LiveTVPlayableContent) this.playableContent).startedOver);
        playerPrepared = false;
    }

    // Shared accessor for the application singleton, used by the listeners for strings and user
    // data.
    public static TVUniverseApplication getTVUniverseApp() {
        return TVUniverseApplication.getInstance();
    }

    // The subtitle and audio button is enabled when the player reports at least one subtitle
    // track; a null array disables it. mediaPlayer must be set.
    void updateSubtitleButton() {
        LVSubtitleTrack[] subtitles = mediaPlayer.getSubtitleTracks();
        boolean hasSubtitles = subtitles != null && subtitles.length > 0;
        if (playerControlView != null)
            playerControlView.setSubtitleAudioEnabled(hasSubtitles);
    }

    // Collects error fields for KibanaHelper. playableContent and its streamUrl are read first, so
    // both must be set. Progress and duration come from the safe getters and are 0 when the player
    // fails.
    private HashMap<String, String> buildErrorParams(PlayerError playerError, String msg) {
        HashMap<String, String> analyticsBuilder = new HashMap<>();
        String playlistUrl = playableContent.streamUrl.toString();
        analyticsBuilder.put("errorMessage", msg);
        analyticsBuilder.put("humanReadableError", playerError.toString());
        analyticsBuilder.put("playlist", playlistUrl);
        analyticsBuilder.put("player.error.message", msg);

        // Both error code keys carry the hex form of the extra.
        analyticsBuilder.put("player.error.code", playerError.extra.getHexExtra());
        analyticsBuilder.put("player.version", LVMediaPlayer.getSdkVersion(getActivity()));
        analyticsBuilder.put("humanReadableError", playerError.toString());
        analyticsBuilder.put("playtype", playableContent.getPlayType() != null ? playableContent.getPlayType().name() : "Unknown");
        analyticsBuilder.put("errorWhat", playerError.type.toString());
        analyticsBuilder.put("errorExtra", playerError.extra.getHexExtra());
        if (playableContent != null) {
            analyticsBuilder.put("id", playableContent.getId());
        }
        if (this.mediaPlayer != null) {
            analyticsBuilder.put("player.progress", "" + this.getCurrentPositionSafe());
            analyticsBuilder.put("player.duration", "" + this.getDurationSafe());
        }
        analyticsBuilder.put("title", playableContent.getTitle());
        analyticsBuilder.put("id", playableContent.getId());
        // Live content adds the channel name and the channel id, the id taken from the program.
        if(playableContent instanceof LiveTVPlayableContent){
            analyticsBuilder.put("channel_name", ((LiveTVPlayableContent) playableContent).channelName);
            analyticsBuilder.put("channel_id", String.valueOf(playableContent.getProgram().getChannelId()));
        }
        return  analyticsBuilder;
    }

    // Sends the stream URL and the device's ANDROID_ID to CrashReporter, then reports the
    // exception itself. A failure to build the JSON is only logged, and the exception is still
    // reported.
    private void sendErrorReport(final Exception extendedException) {
        try {
            final JSONObject testObject = new JSONObject();
            testObject.put("streamUrl_onError", playableContent.streamUrl.url);
            testObject.put("UDID", Settings.Secure.getString(TVUniverseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            CrashReporter.report(testObject);
        } catch (final Exception e) {
            Log.e(logTag, "Failed to create JSON for crittercism (error will still be logged though", e);
        }
        ErrorReporter.report(extendedException);
    }

    // Used both as a blank cover (empty text, as in prepareStream) and for the buffering
    // percentage. Hiding the controls wrapper keeps the controls from showing over it.
    public final void showNotification(final String message) {
        this.notificationText.setText(message);
        this.notificationLayout.setVisibility(View.VISIBLE);
        if (this.playerController != null) {
            this.playerController.hideControlsWrapper();
        }
    }

    // INVISIBLE keeps the layout's space, and the controls wrapper is shown again.
    private void hideNotification() {
        this.notificationLayout.setVisibility(View.INVISIBLE);
        if (this.playerController != null) {
            this.playerController.controlsWrapper.setVisibility(View.VISIBLE);
        }
    }

    // Shows toasts only while the fragment is attached.
    private void showToast(final String message) {
        if (this.isAdded()) {
            BaseActivity.showMessage(this.getActivity(), message);
        }
    }

    // The analytics error is reported even when the toast is skipped.
    private void showGenericError() {
        if (this.isAdded()) {
            showToast(this.getString(R.string.error_generic));
        }
        PlayerAnalytics.reportError(this.getString(R.string.error_generic));
    }

    // Sends the player's own session report values to KibanaHelper; any failure is logged and
    // ignored.
    private void sendSessionReportToKibana() {
        if (this.mediaPlayer != null) {
            try {
                final LVPlaybackSessionReport playbackSessionReport = this.mediaPlayer.getPlaybackSessionReport();
                if (playbackSessionReport != null) {
                    KibanaHelper.sendEvent("android.streamplay.reports", playbackSessionReport.getValues());
                }
            } catch (final Exception e) {
                Log.e(logTag, "Failed to send player back report to Kibana: " + e);
            }
        }
    }

    /**
     * stops the stream, removes the player and reports the end of playback
     */
    public final void stopPlayback() {
        // The session report goes out only for a prepared stream whose content cannot pause.
        if(playerPrepared)
        {
            if(playableContent != null && !playableContent.capabilities.supportsPause())
            {
                sendSessionReportToKibana();
            }
        }

        // Cleared before stop, so callbacks after this see an unprepared player.
        playerPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // Asks the synopsis presenter to remove the player view.
        PresenterEventBus.post(getActivity(), SynopsisPresenter.class,
                SynopsisPresenter.Event.removePlayer, null);
        PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
        PlayerAnalytics.endSession();
        sendContentEndEvent(this.playableContent);
    }

    // Skipped without content and for live TV. The position is stored in whole seconds, so a
    // playhead of 125 900 ms is saved as 125. Errors from the update are reported, and success is
    // ignored.
    private void saveBookmark() {
        final PlayType playType = playableContent != null ? playableContent.getPlayType() : null;
        if (playType != null && playType != PlayType.LIVE) {
            final String assetId = playType == PlayType.LIVE_STARTED_OVER
                    ? String.valueOf(playableContent.getProgram().getId()) : playableContent.getId();
            final String streamType = PlayTypeMapper.toValue(playType);
            bookmarkProvider.get().updateBookmark(assetId, streamType, (int) TimeUnit.MILLISECONDS.toSeconds(playheadMs))
                    .subscribe(new SingleObserver() {
                        @Override
                        public void onError(Throwable e) {
                            ErrorReporter.report(e);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onSuccess(Object result) {}
                    });
        }
    }

    // The guard checks the field while the event is built from the argument, and every call here
    // passes that field. Duration is in minutes: the movie length, or program seconds divided by
    // 60, so 5 400 s gives 90.
    private void sendContentEndEvent(PlayableContent content) {
        if (playableContent == null) {
            return;
        }
        final int duration = playableContent.getMovie() != null
                ? playableContent.getMovie().getLengthInMinutes()
                : playableContent.getProgram().getDuration() / 60;
        playEventReporter.track(new PlayEventReport("End Content Play", PlayEventBuilder.forContent(content, sourceTag), duration, sourceTag));
    }

    // Needs content with a program and a BaseActivity host. Starts an analytics session for a
    // start-over of the channel, then requests the channel stream. A PlayableContent result is set
    // and prepared at once, a StreamUrl result goes to StreamUrlCallback with the program id, and
    // errors are only logged.
    private void startStartOver() {
        final ApiManager apiManager = ((TVUniverseApplication) ((BaseActivity) getActivity()).getApplication()).getApiManager();
        final int channelId = playableContent.getProgram().getChannelId();
        final String assetName = AssetNameBuilder.Builder.assetName(channelId, playableContent.getProgram().getChannelName());
        final String contentType = PlayerContentType.getContentTypeString(PlayerContentType.start_over);
        PlayerAnalytics.startSession(assetNameBuilderProvider.get().createMetadata(assetName, contentType, false, false));
        apiManager.fetchChannelStreamUrl(channelId, TVUniverseApplication.clientUrl, true, false,
                DataManagerNG.Application.ANDROID, new DataCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result instanceof PlayableContent) {
                            setContent((PlayableContent) result, true);
                        } else if (result instanceof StreamUrl) {
                            new StreamUrlCallback(MediaPlayerFragment.this, playableContent.getProgram().getId()).onSuccess((StreamUrl) result);
                        }
                    }

                    @Override
                    public void onError(ErrorModel errorModel) {
                        Log.e(logTag, "Start over failed for channel " + channelId + ": " + errorModel.getErrorMsg());
                    }
                });
    }

    // The offset is truncated to whole pixels. The layout update is posted so it runs later on the
    // same thread rather than inside the caller, and it does nothing until the controller, control
    // view and activity exist.
    public final void setOverlayOffset(float offsetX, float alpha) {
        overlayOffsetX = (int) offsetX;
        overlayAlpha = alpha;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                updateOverlayLayout();
            }
        });
    }

    // Callers pass -1 to continue from the current position, 0 for the program start, and
    // otherwise a bookmark in milliseconds. Without a controller, or when the player throws,
    // nothing else changes. The button shows pause or stop, depending on whether the content can
    // pause.
    public final void startPlayback(double position) {
        if (playerController == null) {
            Log.w(logTag, "cannot start player..");
            return;
        }
        try {
            if (position < 0.0) {
                mediaPlayer.start();
            } else {
                mediaPlayer.startAt(position);
            }
        } catch (Exception e) {
            Log.w(logTag, "cannot start player: " + e);
            return;
        }
        if (playerController.canPause) {
            playerController.setPlayButtonState(PlayerController.PlayButtonState.pause);
        } else {
            playerController.setPlayButtonState(PlayerController.PlayButtonState.stop);
        }
        SynopsisShared.setPlayerState(SynopsisShared.SynopsisPlayerState.PLAY);
    }

    // The player is paused even without a controller, but then the button, the shared state and
    // the bookmark are left as they are. Only a PLAY state moves to PAUSE, so analytics see one
    // pause.
    public final void pausePlayback() {
        mediaPlayer.pause();
        if (playerController == null) {
            return;
        }
        playerController.setPlayButtonState(PlayerController.PlayButtonState.play);
        if (SynopsisShared.getPlayerState() == SynopsisShared.SynopsisPlayerState.PLAY) {
            SynopsisShared.setPlayerState(SynopsisShared.SynopsisPlayerState.PAUSE);
            PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.PAUSED);
        }
        // Stores the position at the moment of pausing.
        saveBookmark();
    }

    // Returns 0 when the player throws, and reports the failure.
    private int getCurrentPositionSafe() {
        int currentPosition;
        try {
            currentPosition = mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            ErrorReporter.report(new Exception("Failed to get mediaPlayer current position.", e));
            currentPosition = 0;
        }
        return currentPosition;
    }

    // Returns 0 when the player throws, and reports the failure; callers treat 0 as an unknown
    // duration.
    private int getDurationSafe() {
        int duration;
        try {
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            ErrorReporter.report(new Exception("Failed to get mediaPlayer duration.", e));
            duration = 0;
        }
        return duration;
    }

    /** Whether the player plays now (the synopsis screen keeps it when it comes back). */
    public final boolean playerIsActive() {
        return isPlayerPlaying();
    }

    // False without a player, or when isPlaying throws.
    private boolean isPlayerPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            ErrorReporter.report(new Exception("Failed to get mediaPlayer playing status.", e));
            return false;
        }
    }

    // Defaults to USER_DECIDED when no control view exists.
    public final PlayerControlView.OrientationType getOrientationType() {
        if (playerControlView != null) {
            return playerControlView.getOrientationType();
        }
        return PlayerControlView.OrientationType.USER_DECIDED;
    }

    public final void setOrientationType(PlayerControlView.OrientationType type) {
        if (playerControlView != null) {
            playerControlView.setOrientationType(type);
        }
    }

    // Shown for the certificate-expired error in onError. Yes opens the system date settings, and
    // both buttons dismiss the dialog.
    private void showTimeInvalidDialog() {
        final String message = getString(R.string.player_device_time_invalid);
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                }
                dialog.dismiss();
            }
        };
        final AlertDialogs.Builder builder = new AlertDialogs.Builder(getContext(), R.style.AlertDialogCustom).setMessage(message);
        builder.params.positiveButtonText = builder.params.context.getText(android.R.string.yes);
        builder.params.positiveButtonListener = listener;
        builder.params.negativeButtonText = builder.params.context.getText(android.R.string.no);
        builder.params.negativeButtonListener = listener;
        builder.show();
    }

    // Sends the error fields under the event name "android.player.error".
    private void reportPlayerError(PlayerError error, String errorMessage) {
        HashMap<String, String> playerErrorEvent = buildErrorParams(error, errorMessage);
        KibanaHelper.sendEvent("android.player.error", buildErrorParams(error, errorMessage));
    }

    // Lays out the control overlay for the current offset and alpha; nothing happens until the
    // controller, control view and activity all exist.
    private void updateOverlayLayout() {
        final FragmentActivity activity = getActivity();
        if (playerController != null && playerControlView != null && activity != null) {
            int topMargin;
            int bottomMargin;
            // Portrait leaves room for the status bar on top and for a bottom navigation bar;
            // landscape uses no margins.
            if (!DisplayUtils.isLandscape(activity)) {
                topMargin = DisplayUtils.getStatusBarHeight(activity);
                bottomMargin = DisplayUtils.hasNavigationBar(activity) && DisplayUtils.isNavigationBarAtBottom(activity)
                        ? DisplayUtils.getNavigationBarHeight(activity) : 0;
            } else {
                bottomMargin = 0;
                topMargin = 0;
            }
            // The right margin is twice the offset on both bars, so an offset of 40 gives 80
            // pixels.
            DisplayUtils.setMargins(playerControlView.findViewById(R.id.player_control_overlay_top_bar), 0, topMargin, overlayOffsetX * 2, 0);
            DisplayUtils.setMargins(playerControlView.findViewById(R.id.player_control_overlay_bottom_bar), 0, 0, overlayOffsetX * 2,
                    bottomMargin);
            final int wrapperMargin = getResources().getDimensionPixelSize(R.dimen.synopsis_info_wrapper_margins);
            final int verticalMargin = getResources().getDimensionPixelSize(R.dimen.synopsis_text_fields_vertical_margins);
            DisplayUtils.setMargins(playerControlView.findViewById(R.id.synopsis_text_info_wrapper), wrapperMargin, 0,
                    wrapperMargin, verticalMargin);
            // A visible overlay suspends the controller once: the hide timer and any animation are
            // cancelled, the controls are shown fully and onPlayerControlsShow is posted.
            if (overlayAlpha > 0.0F) {
                final PlayerController controller = playerController;
                if (!controller.isSuspended) {
                    controller.isSuspended = true;
                    controller.hideTimer.cancel();
                    final PlayerControlView controlView = controller.controlView;
                    if (controlView.animator != null) {
                        controlView.animator.cancel();
                    }
                    controlView.setAlpha(1.0F);
                    controlView.setVisibility(View.VISIBLE);
                    PresenterEventBus.post(controlView.getContext(), SynopsisPresenter.class,
                            SynopsisPresenter.Event.onPlayerControlsShow, null);
                }
            } else if (overlayAlpha == 0.0F) {
                // Alpha 0 ends the suspension and hides the controls over 250 ms, unless the
                // button shows play.
                final PlayerController controller = playerController;
                controller.isSuspended = false;
                if (controller.getPlayButtonState() != PlayerController.PlayButtonState.play) {
                    controller.controlView.hideControls(250);
                }
            }
            // On phones in portrait, the skip and volume controls fade as the overlay appears; an
            // alpha of 0.25 gives 0.75.
            if (getResources().getBoolean(R.bool.mobile) && !DisplayUtils.isLandscape(getContext())) {
                playerControlView.findViewById(R.id.player_button_skip_back).setAlpha(1.0F - overlayAlpha);
                playerControlView.findViewById(R.id.player_button_skip_forward).setAlpha(1.0F - overlayAlpha);
                playerControlView.findViewById(R.id.player_volume_indicator).setAlpha(1.0F - overlayAlpha);
                playerControlView.findViewById(R.id.player_volume_seekbar).setAlpha(1.0F - overlayAlpha);
                // Fully covered: the controls are hidden and the method returns, skipping the
                // restore below.
                if (overlayAlpha == 1.0F) {
                    playerControlView.findViewById(R.id.player_volume_indicator).setVisibility(View.GONE);
                    playerControlView.findViewById(R.id.player_volume_seekbar).setVisibility(View.GONE);
                    playerControlView.findViewById(R.id.player_button_skip_back).setVisibility(View.GONE);
                    playerControlView.findViewById(R.id.player_button_skip_forward).setVisibility(View.GONE);
                    return;
                }
                // Coming back from GONE, the volume controls return, and the skip buttons return
                // only when the content supports skipping.
                if (playerControlView.findViewById(R.id.player_volume_indicator).getVisibility() == View.GONE) {
                    playerControlView.findViewById(R.id.player_volume_indicator).setVisibility(View.VISIBLE);
                    playerControlView.findViewById(R.id.player_volume_seekbar).setVisibility(View.VISIBLE);
                    if (playableContent != null && playableContent.capabilities.supportsSkip()) {
                        playerControlView.findViewById(R.id.player_button_skip_back).setVisibility(View.VISIBLE);
                        playerControlView.findViewById(R.id.player_button_skip_forward).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    // Checked, so onCreateView can catch a player construction failure separately from other
    // errors.
    static class InitialisationFailedException extends Exception {
        InitialisationFailedException(String message, Exception e) {
            super(message, e);
        }
    }

    // region Inner classes

    final class SynopsisEventReceiver extends PresenterReceiver {

        /**
         * Receives the synopsis presenter events registered in onResume: user info changes,
         * subtitle dialog requests, the chosen subtitle and the dialog closing.
         */
        public SynopsisEventReceiver() {
            super(SynopsisPresenter.Event.class);
        }

        @Override
        public final void onEvent(Enum presenterEvent, Serializable payload) {
            final SynopsisPresenter.Event event = (SynopsisPresenter.Event) presenterEvent;
            boolean trackFound = false;
            switch (event) {
                // New user info only refreshes the controls.
                case userInfoChanged:
                    refreshControls();
                    return;
                // Tracks are mapped twice: first all with true, so the selector can pick a
                // preferred one, then again passing whether a preferred track was found. With no
                // tracks the dialog gets an empty list.
                case showSubtitleAndAudio: {
                    LVSubtitleTrack[] tracks = mediaPlayer.getSubtitleTracks();
                    List list = new ArrayList<>();
                    if (tracks != null) {
                        for (LVSubtitleTrack track : tracks) {
                            list.add(subtitleMapperProvider.get().toSubtitleItem(track, true));
                        }
                        SubtitleMobile preferred = (SubtitleMobile) subtitleSelectorProvider.get().select(list);
                        list.clear();
                        for (LVSubtitleTrack track : tracks) {
                            list.add(subtitleMapperProvider.get().toSubtitleItem(track, preferred != null));
                        }
                    }
                    // Marks the dialog open, so surfaceCreated keeps the paused look if the
                    // surface is rebuilt while it shows.
                    subtitleDialogOpen = true;
                    PlayEvent playEvent = PlayEventBuilder.forContent(playableContent, null);
                    subtitleEventFactoryProvider.get();
                    SubtitleEvent subtitleEvent = SubtitleEventFactory.create(playEvent);
                    SubtitleDialog.Companion.newInstance(list, subtitleEvent)
                            .show(getActivity().getSupportFragmentManager(), "SubtitleFragment");
                    return;
                }
                // Matches by both name and language, and selects by name and subtitle type. A
                // non-subtitle payload or no match leads to setSubtitleTrack with an empty name
                // and -1.
                case subtitleChosen:
                    if (payload instanceof SerializableSubtitle) {
                        SubtitleAudioItem subtitle = ((SerializableSubtitle) payload).getSubtitle();
                        for (LVSubtitleTrack track : mediaPlayer.getSubtitleTracks()) {
                            if (track.getName().equals(subtitle.getName())
                                    && track.getLanguage().equals(subtitle.getLanguage())) {
                                mediaPlayer.setSubtitleTrack(track.getName(), track.getSubtitleType());
                                trackFound = true;
                                break;
                            }
                        }
                    }
                    if (!trackFound) {
                        mediaPlayer.setSubtitleTrack("", -1);
                        return;
                    }
                    break;
                case subtitlesClosed:
                    // Once the dialog is closed, paused is set so a rebuilt surface resumes
                    // playback, and the hide timer restarts.
                    paused = true;
                    subtitleDialogOpen = false;
                    playerController.restartHideTimer();
                    break;
                default:
                    break;
            }
        }
    }

    // Routes control bar actions into the fragment's playback methods.
    final class PlayerControlCallbacks implements PlayerControlCallback {
        @Override
        public void play() {
            // Play clears the dialog flag and sets paused, so a surface rebuild resumes playback.
            subtitleDialogOpen = false;
            paused = true;
            // When prepared, archive and started-over content are given a tracker session if none
            // is running, and playback continues from the current position. When unprepared, the
            // stream is prepared and onPrepared starts playback.
            if (playerPrepared) {
                if (isPlayType(PlayType.ARCHIVE) && !gallupTracker.tracking) {
                    startGallupTrackingOnDemand(playableContent.getProgram(), ((ArchivePlayableContent) playableContent).getChannelName());
                } else if (playableContent instanceof LiveTVPlayableContent
                        && ((LiveTVPlayableContent) playableContent).startedOver
                        && !gallupTracker.tracking) {
                    if (gallupTracker.tracking) {
                        gallupTracker.stop();
                    }
                    startGallupTrackingOnDemand(playableContent.getProgram(),
                            ((LiveTVPlayableContent) playableContent).channelName);
                }
                startPlayback(-1);
                PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.PLAYING);
            } else {
                try {
                    prepareStream();
                } catch (Exception e) {
                    Log.e(logTag, "Unable to parse stream URL", e);
                    ErrorReporter.report(e);
                }
            }
        }

        /**
         * paused false keeps surfaceCreated from restarting playback. pausePlayback saves the
         * bookmark, and an end event is sent.
         */
        @Override
        public void pause() {
            paused = false;
            pausePlayback();
            sendContentEndEvent(playableContent);
        }

        /**
         * Position -1 in the shared state means there is no position to restore.
         */
        @Override
        public void stop() {
            stopPlayback();
            SynopsisShared.setPlaybackPosition(-1);
            PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
        }

        /**
         * Removes the player view and ends analytics without calling stop on the player here.
         */
        @Override
        public void onBack() {
            PresenterEventBus.post(getContext(), SynopsisPresenter.class,
                    SynopsisPresenter.Event.removePlayer, null);
            PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
            PlayerAnalytics.endSession();
            sendContentEndEvent(MediaPlayerFragment.this.playableContent);
        }

        /**
         * Saves the bookmark with the playhead from before the seek.
         */
        @Override
        public void onSeekStarted() {
            saveBookmark();
        }

        @Override
        public void startOver() {
            startStartOver();
        }

        /**
         * Ten seconds back, clamped at 0: 45 000 gives 35 000, and 7 000 gives 0. When paused, the
         * player is started muted so the new frame appears, and onBufferingUpdate pauses it again.
         */
        @Override
        public void skipBack() {
            int position = mediaPlayer.getCurrentPosition() - 10000;
            if(position < 0)
            {
                mediaPlayer.seekTo(0);
            }else
            {
                mediaPlayer.seekTo(position);
            }
            if (!mediaPlayer.isPlaying()) {
                startTemporaryMute();
            }
        }

        /**
         * Thirty seconds forward, capped first by maxScrubbingPosition and then by the duration.
         * At 100 000 with a limit of 110 000 and a duration of 3 600 000, the seek goes to 110
         * 000.
         */
        @Override
        public void skipForward() {
            int newPosition = mediaPlayer.getCurrentPosition() + 30000;
            if (newPosition > maxScrubbingPosition) {
                newPosition = maxScrubbingPosition;
            }
            if(newPosition >= mediaPlayer.getDuration()){
                mediaPlayer.seekTo(mediaPlayer.getDuration());
            }else{
                mediaPlayer.seekTo(newPosition);
            }
            if (!mediaPlayer.isPlaying()) {
                startTemporaryMute();
            }
        }

        /**
         * Only clamps to the duration; the scrubbing limit is not applied here.
         */
        @Override
        public void seekTo(int position) {
            if (position >= mediaPlayer.getDuration()) {
                mediaPlayer.seekTo(mediaPlayer.getDuration());
            } else {
                mediaPlayer.seekTo(position);
            }
        }
    }

    // One object handles every player callback; onCreateView sets it on new and retained players
    // alike.
    final class PlayerListener implements LVMediaPlayer.OnBufferingUpdateListener,
            LVMediaPlayer.OnCompletionListener, LVMediaPlayer.OnErrorListener,
            LVMediaPlayer.OnInfoListener, LVMediaPlayer.OnPreparedListener,
            LVMediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onBufferingUpdate(LVMediaPlayer player, int percent) {
            // Ignored when detached, because the handlers touch views and resources.
            if (!isAdded()) return;
            // When fully buffered, both notification layers are removed. After a temporary mute
            // the player is paused again, the volume is restored 100 ms later, and nothing else is
            // reported.
            if (100 == percent) {
                hideNotification();
                BaseActivity.hideNotification(getActivity());
                if (tempMuted) {
                    tempMuted = false;
                    mediaPlayer.pause();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                            overlayHelper.muted = false;
                        }
                    }, 100);
                    return;
                }
                PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.PLAYING);
                // Bitrate in kbps: 1 500 000 bit/s is reported as 1500.
                PlayerAnalytics.setBitrate(mediaPlayer.getHttpStreamingAlternateBitrate() / 1000);
                PresenterEventBus.post(getActivity(), SynopsisPresenter.class,
                        SynopsisPresenter.Event.streamPlaying, playableContent);
            } else {
                // With buffering disabled, the no-connection message is shown once and playback
                // pauses, with paused false so surfaceCreated does not resume.
                if (!bufferingEnabled) {
                    if (!connectionErrorShown) {
                        connectionErrorShown = true;
                        final TVUniverseApplication app = getTVUniverseApp();
                        BaseActivity.showMessage(app, app.getString(R.string.error_no_connection));
                        if (MediaPlayerFragment.this.mediaPlayer != null) {
                            paused = false;
                            pausePlayback();
                        }
                    }
                } else {
                    // 0 percent is shown as 1%, so the notification never reads 0%.
                    if (percent == 0) {
                        percent = 1;
                    }
                    connectionErrorShown = false;
                    showNotification(percent + "%");
                    PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.BUFFERING);
                    PresenterEventBus.post(getActivity(), SynopsisPresenter.class,
                            SynopsisPresenter.Event.streamBufering, Integer.valueOf(percent));
                }
            }
        }

        @Override
		public void onCompletion(LVMediaPlayer player) {
            // The bookmark is saved first, so the final position is stored. When binge-capable
            // TV-show content has a next episode, the activity is locked (released in onDestroy)
            // and the next-episode dialog is offered; everything else stops playback.
            saveBookmark();
            if (playableContent.capabilities.supportsBinge() &&
                    playableContent instanceof TVShowPlayableContent &&
                    ((TVShowPlayableContent)playableContent).episode.getNextEpisode() != null)
            {
                ActivityLockHelper.lock(requireActivity());
                NextEpisodeDialog dialog = NextEpisodeDialog.newInstance((TVShowPlayableContent) playableContent);
                dialog.setTargetFragment(MediaPlayerFragment.this, 0);
                dialog.show(getFragmentManager(), "NEXT_EPISODE_DIALOG");
            }
            else {
                stopPlayback();
            }
		}

        @Override
        public boolean onError(LVMediaPlayer player, int what, int extra) {
            // Returning true marks every error as handled, including when the fragment is
            // detached.
            if (!isAdded()) {
                return true;
            }

            final PlayerError error = new PlayerError(what, extra);
            Log.e(logTag, "onError " + error);
            // The same type and extra within 5 000 ms counts as a repeat: an error 3 s after the
            // previous one is dropped, and one 6 s after is handled.
            final boolean isSameError = lastError != null &&
                    lastError.type == error.type && lastError.extra == error.extra &&
                    Math.abs(error.timestamp - lastError.timestamp) < 5000;
            if(isSameError){
                return true;
            }
            // lastError is updated only when content is present.
            if (playableContent != null) {
                lastError = error;

                String assetId = "";
                Map baseErrorEventBuilder = new HashMap<>();
                // streamUrl must be set, because it is read directly.
                baseErrorEventBuilder.put("streamUrl", playableContent.streamUrl.url);
                baseErrorEventBuilder.put("viewerId", getTVUniverseApp().userManager.userInfo.getId());

                // Live and started-over content use the channel asset name, archive uses the
                // program asset name, and movie and TV show use the movie id and title. Any other
                // play type leaves the name empty.
                switch (playableContent.getPlayType()) {
                    case LIVE:
                        assetId = AssetNameBuilder.Builder.assetName(playableContent.getProgram().getChannelId(), playableContent.getProgram().getChannelName());
                        break;
                    case LIVE_STARTED_OVER:
                        assetId = AssetNameBuilder.Builder.assetName(playableContent.getProgram().getChannelId(), playableContent.getProgram().getChannelName());
                        break;
                    case ARCHIVE:
                        assetId = AssetNameBuilder.Builder.programAssetName(playableContent.getProgram().getId(), playableContent.getProgram().getChannelName(), playableContent.getProgram().getTitle());
                        break;
                    case MOVIE:
                        assetId = AssetNameBuilder.Builder.assetName(playableContent.getMovie().getId(), playableContent.getMovie().getPresentableTitle());
                        break;
                    case TV_SHOW:
                        assetId = AssetNameBuilder.Builder.episodeAssetName(playableContent.getMovie().getId(), playableContent.getMovie().getPresentableTitle());
                        break;
                    default:
                        break;
                }
                baseErrorEventBuilder.put("assetName", assetId);

                final boolean displayStopPlayback;
                boolean withSubscriptionMessage = false;

                final String finalMessage = "Error received from the player: " + error;
                Log.w(logTag, finalMessage);
                // Each case decides the toast, the analytics message, whether a crash report is
                // sent and whether playback stops.
                switch (error.type) {
                    case MEDIA_INFO_NETWORK:  // Network error of some kind has been detected
                        switch (error.extra) {
                            // Network down only shows a toast and keeps playing; network up stops
                            // playback without a message.
                            case MEDIA_INFO_NETWORK_DOWN:
                                displayStopPlayback = false;
                                baseErrorEventBuilder.put("message", getResources().getString(R.string.error_no_connection));
                                showToast(getString(R.string.error_no_connection));
                                break;
                            case MEDIA_INFO_NETWORK_UP:
                                displayStopPlayback = true;
                                break;
                            // For a missing file, the extra's name becomes the message and the raw
                            // extra number goes into the toast.
                            case MEDIA_INFO_NETWORK_NO_FILE:
                                withSubscriptionMessage = true;
                                baseErrorEventBuilder.put("message", error.extra.toString());
                                displayStopPlayback = true; // stream error, landing page
                                showToast(getString(R.string.error_generic, String.valueOf(extra)));
                                sendErrorReport(new RuntimeException(finalMessage));
                                break;
                            default:
                                displayStopPlayback = true;
                                break;
                        }
                        break;
                    case MEDIA_ERROR_SERVER_DIED:
                        baseErrorEventBuilder.put("message", getString(R.string.error_generic, String.valueOf(what)));
                        showToast(getString(R.string.error_generic, String.valueOf(what)));
                        sendErrorReport(new RuntimeException(finalMessage));
                        withSubscriptionMessage = true;
                        displayStopPlayback = true;
                        break;
                    case MEDIA_ERROR_UNKNOWN:
                        // A connection failure is handled fully here and leaves the switch early.
                        if (error.extra == PlayerErrorExtra.ConnectionFailed) {
                            baseErrorEventBuilder.put("message", finalMessage + " NXP Unable to connect to a socket");
                            showToast(getString(R.string.error_no_connection));
                            sendErrorReport(new RuntimeException(finalMessage + " NXP Unable to connect to a socket"));
                            withSubscriptionMessage = true;
                            displayStopPlayback = true;
                            break;
                        }
                        // Policy errors say the device is not supported. Not-entitled errors
                        // either open the time dialog for an expired certificate or say access is
                        // missing, and their report carries both device and server time.
                        if (error.extra == PlayerErrorExtra.GlobalPolicySecurityError) {
                            final String errorMsg = getString(R.string.player_error_not_supported_on_device);
                            baseErrorEventBuilder.put("message", errorMsg);
                            showToast(errorMsg);
                            sendErrorReport(new RuntimeException(finalMessage));
                        }
                        else if (error.extra.isNotEntitledError()) {
                            if (error.extra.getHexExtra().equals(PlayerErrorExtra.CertificateExpired.getHexExtra())) {
                                showTimeInvalidDialog();
                            } else {
                                final String errorMsg = getString(R.string.player_error_not_access_to_content);
                                showToast(errorMsg);
                            }
                            baseErrorEventBuilder.put("message", finalMessage);
                            final String deviceTimeMessage = String.format(
                                    "Device time: %s. Server time: %s",
                                    new Date(System.currentTimeMillis()), ServerClock.now());
                            sendErrorReport(new RuntimeException(String.format("%s %s", finalMessage, deviceTimeMessage)));
                        } else {
                            showToast(getString(R.string.error_generic, String.valueOf(what)));
                            baseErrorEventBuilder.put("message", getString(R.string.error_generic, String.valueOf(what)));
                            sendErrorReport(new RuntimeException(finalMessage));
                        }
                        displayStopPlayback = true;
                        break;
                    case MEDIA_INFO_GENERIC:
                        // This extra gets the not-supported message, and every other extra a
                        // generic one.
                        if (error.extra == PlayerErrorExtra.MEDIA_INFO_GENERIC_HACKING_DETECTED ) {
                            final String errorMsg = getString(R.string.player_error_not_supported_on_device);
                            baseErrorEventBuilder.put("message", errorMsg);
                            showToast(errorMsg);
                            sendErrorReport(new RuntimeException(finalMessage));
                        } else {
                            baseErrorEventBuilder.put("message", getString(R.string.error_generic, String.valueOf(what)));
                            showToast(getString(R.string.error_generic, String.valueOf(what)));
                            sendErrorReport(new RuntimeException(finalMessage));
                        }
                        displayStopPlayback = true;
                        break;
                    case MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                        baseErrorEventBuilder.put("message", getString(R.string.error_generic, String.valueOf(what)));
                        showToast(getString(R.string.error_generic, String.valueOf(what)));
                        sendErrorReport(new RuntimeException(finalMessage));

                        displayStopPlayback = true;
                        break;
                    default:
                        showToast(getString(R.string.error_generic, String.valueOf(what)));
                        baseErrorEventBuilder.put("message", "(unmapped error) " + finalMessage);
                        sendErrorReport(new RuntimeException("(unmapped error) " + finalMessage));
                        displayStopPlayback = true;
                        break;
                }
                // With a known analytics state and no subscription flag, the full map is sent as
                // an event; otherwise only the message goes out as an error.
                if (PlayerAnalytics.getStateManager().getPlayerState() != PlayerStateManager.PlayerState.UNKNOWN && !withSubscriptionMessage) {
                    PlayerAnalytics.reportEvent("playererror_android", baseErrorEventBuilder);
                } else {
                    PlayerAnalytics.reportError((String) baseErrorEventBuilder.get("message"));
                }
                // The KibanaHelper report goes out for every handled error. Playback stops when
                // the case asked for it, and the bookmark is saved afterwards.
                reportPlayerError(error, finalMessage);
                if (displayStopPlayback) {
                    MediaPlayerFragment.this.stopPlayback();
                }
                saveBookmark();
            } else {
                return true;
            }
            return true;
        }

        @Override
		public boolean onInfo(LVMediaPlayer mp, int what, int extra) {
			// On bitrate info, extra 1002 (logged as an alternate change) updates the analytics
			// bitrate in kbps, and the debug stats text is rebuilt if it is shown.
			if(what == 1000 || extra==1001) {
                if(extra==1002) {
                    Log.i(logTag, "onInfo: MEDIA_INFO_ALTERNATE_CHANGE: " + mediaPlayer.getHttpStreamingAlternateBitrate());
                    PlayerAnalytics.setBitrate(mediaPlayer.getHttpStreamingAlternateBitrate() / 1000);
                }
                if (bitrateText != null) {
                    final int codecType = LVSystemInfoRetriever.getCodecsType(getActivity());
                    String codecStr = "";
                    // Maps the codec type number to its display name; unknown values leave it
                    // empty.
                    switch (codecType) {
                        case -1:
                            codecStr = "CODECS_TYPE_UNKNOWN";
                            break;
                        case 0:
                            codecStr = "CODECS_TYPE_DEFAULT";
                            break;
                        case 1:
                            codecStr = "CODECS_TYPE_HW_MC_TU";
                            break;
                        case 2:
                            codecStr = "CODECS_TYPE_HW_MC_NT";
                            break;
                        case 3:
                            codecStr = "CODECS_TYPE_HW_SF_TU";
                            break;
                        case 4:
                            codecStr = "CODECS_TYPE_HW_SF_NT";
                            break;
                        case 5:
                            codecStr = "CODECS_TYPE_SW";
                            break;
                        case 6:
                            codecStr = "CODECS_TYPE_AML";
                            break;
                        default:
                            break;
                    }
                    try {
                        bitrateText.setText("Current bandwidth: " + mediaPlayer.getHttpStreamingCurrentBitrate()
                                + " bit/s streaming alternate: " + mediaPlayer.getHttpStreamingAlternateBitrate() + " bit/s" +
                                " MaxBitrate: " + LVDeviceAdaptation.getRecommendedMaxBitrate(getActivity(), true) +
                                " Score: " + LVDeviceAdaptation.computeDeviceScore() +
                                " CodecsType: " + codecStr);
                    } catch (final Exception e) {
                        // the status text is informational only
                    }
                }
			}

            // benchmarking messages
            if (what == 6000) {
                // Codes 6001 to 6003 take and give back the prepare permit, holding prepareStream
                // off between them. The acquire blocks this callback's thread while prepareStream
                // holds the permit.
                try {
                    switch (extra) {
                        case 6001:
                            prepareLock.acquire();
                            break;
                        case 6002:
                            prepareLock.release();
                            break;
                        case 6003:
                            prepareLock.release();
                            break;
                        default:
                            break;
                    }
                } catch (InterruptedException e) {
                    Log.e(logTag, "Failed to acquire lock for benchmarking", e);
                }
            }
            // Code 2100 carries the subtitle index in extra. Line breaks become <br> and the text
            // is rendered as HTML; code 2200 hides it.
            if( what == 2100 ){
                try
                {
                    LVSubtitle subtitle = mediaPlayer.getSubtitle(extra);
                    if( subtitle != null ){
                        Spanned spanner = Html.fromHtml(subtitle.getText().replace("\n", "<br>"));
                        subtitleView.setText(spanner);
                        subtitleView.setVisibility(View.VISIBLE);
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(logTag, "Could not fetch subtitle text: " + e.getMessage());
                }
            }
            if( what == 2200){
                subtitleView.setVisibility(View.GONE);
            }
			// Returning false leaves the info unhandled for the player.
			return false;
		}

        @Override
		public void onPrepared(LVMediaPlayer player) {
            // Late callbacks that arrive after detaching are dropped.
            if (!isAdded()) {
                return;
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The controls accept taps from now on.
            playerController.initialized = true;
            setOverlayOffset(overlayOffsetX, overlayAlpha);

            // Runs before playerPrepared is set, so inside onContentReady and startPlayback the
            // shared flag still reads false. updateProgressBounds runs afterwards and so gets the
            // duration and bookmark range. The usage window is then restarted, after
            // onContentReady has used the previous one.
            onContentReady();

            playerPrepared = true;
            updateProgressBounds();

            // analytics
            lastPlaybackTime = ServerClock.now();
            ContentMetadata metadata = new ContentMetadata();
            // Duration in seconds, set only when known: 5 400 000 ms gives 5400.
            if (getDurationSafe() > 0) {
                metadata.duration = getDurationSafe() / 1000;
            }
            metadata.defaultBitrateKbps = mediaPlayer.getHttpStreamingAlternateBitrate() / 1000;
            PlayerAnalytics.updateMetadata(metadata);

            // automatically select subtitles
            if (mediaPlayer.getSubtitleTracks() != null) {
                // Auto selection maps every track with true and applies the selector's pick by
                // name and subtitle type; without a pick, nothing is selected here.
                LVSubtitleTrack[] tracks = mediaPlayer.getSubtitleTracks();
                List mappedTracks = new ArrayList<>();
                for (LVSubtitleTrack track : tracks) {
                    mappedTracks.add(subtitleMapperProvider.get().toSubtitleItem(track, true));
                }
                SubtitleMobile preferred = (SubtitleMobile) subtitleSelectorProvider.get().select(mappedTracks);
                if (preferred != null) {
                    mediaPlayer.setSubtitleTrack(preferred.getName(), preferred.getSubtitleType());
                }
            }
            updateSubtitleButton();
        }

        @Override
		public void onVideoSizeChanged(LVMediaPlayer mp, int width, int height) {
		}
	}

    // Runs after prepare and when the surface returns with a prepared player. It hides stale
    // subtitle text, sends the start event and then chooses the start position. A start-over
    // request for live content calls startStartOver instead and returns without starting playback.
    private void onContentReady() {
        if (playableContent == null){
            return;
        }

        if(subtitleView != null){
            subtitleView.setVisibility(View.GONE);
        }

        // log playback start
        PlayEvent event;
        int duration;
        // Movie content reports its length in minutes, and program content its duration in seconds
        // divided by 60.
        if (playableContent.getMovie() != null) {
            event = PlayEventBuilder.forMovie(playableContent.getMovie(), playableContent.getPlayType(), sourceTag, false, null, Boolean.FALSE);
            duration = playableContent.getMovie().getLengthInMinutes();
        } else {
            event = PlayEventBuilder.forContent(playableContent, sourceTag);
            duration = playableContent.getProgram().getDuration() / 60;
        }
        final PlayEventReport startReport = new PlayEventReport("Start Content Play", event, duration, sourceTag);
        playEventReporter.track(startReport);

        if (startOverRequested && isPlayType(PlayType.LIVE)) {
            startOverRequested = false;
            startStartOver();
            return;
        }

        if (notificationLayout.getVisibility() == View.VISIBLE) {
            hideNotification();
        }
        try {
            // For live content, the first now-and-next check is scheduled in 30 s, replacing any
            // pending one. Playback then starts at 0 for started-over content or continues
            // otherwise.
            if (playableContent instanceof LiveTVPlayableContent) {
                LiveTVPlayableContent ltvPlayableContent = (LiveTVPlayableContent) playableContent;
                if (nowAndNextUpdater == null) {
                    nowAndNextUpdater = new NowAndNextUpdater();
                }
                handler.removeCallbacks(nowAndNextUpdater);
                handler.postDelayed(nowAndNextUpdater, NOW_AND_NEXT_INTERVAL_MS);
                if(ltvPlayableContent.startedOver)
                {
                    // Started-over content plays from the program start at position 0.
                    startPlayback(0);
                }
                else
                {
                    startPlayback(-1);
                }
            } else {
                // For other content, a start-over request starts at 0 and a fresh start uses the
                // bookmark (754 s becomes 754 000 ms; no bookmark gives 0). After a rotation,
                // playback continues from the current position.
                if (startOverRequested) {
                    startOverRequested = false;
                    startPlayback(0);
                } else if (playableContent != null && !rotated) {
                    final Bookmark bookmark = bookmarkProvider.get().getBookmark(playableContent.getId());
                    final double position = bookmark != null ? bookmark.getPosition() * 1000 : 0;
                    startPlayback(position);
                } else {
                    startPlayback(-1);
                }
            }
            wasPaused = false;
            // Starts the usage window, or reports it and starts a new one once more than three
            // minutes have passed.
            if (lastPlaybackTime == null) {
                lastPlaybackTime = ServerClock.now();
            } else {
                final Date now = ServerClock.now();
                if ((now.getTime() - lastPlaybackTime.getTime()) > LOG_INTERVAL_MS) {
                    sendStreamUsage(dateFormat.format(lastPlaybackTime), dateFormat.format(now));
                    lastPlaybackTime = ServerClock.now();
                }
            }

            // Opens the tracker session for the content after playback has started.
            startGallupTracking();
        } catch (IllegalStateException e) {
            return; // ignored
        }
    }


    // Starts playback with the music stream muted and restores the level 100 ms later. The local
    // savedVolume shadows the field, so this does not disturb the level saved by
    // startTemporaryMute.
    private void startPlaybackWithRestore()
    {
        overlayHelper.muted = true;
        final int savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0 , 0);
        mediaPlayer.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                overlayHelper.muted = false;
            }
        }, 100);
    }


    // used to give visual feedback during skipping without sound when video is paused.
    private void startTemporaryMute() {
        // The level is restored and the player paused again by onBufferingUpdate once buffering
        // reaches 100 percent, not by a timer.
        tempMuted = true;
        overlayHelper.muted = true;
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        mediaPlayer.start();
    }

    // When the stream has a duration (not -1) and the rule is not FULL, AFTER_600 opens the whole
    // duration once the limit reaches 600 000 ms and switches to FULL. Otherwise the limit only
    // grows with the position: 300 000 with a position of 320 000 becomes 320 000. Without a
    // duration, or under FULL, the limit is the duration.
    private int computeScrubbingPosition() {
        if (playableContent.streamUrl.duration != -1 && scrubbingRule != ScrubbingRule.FULL) {
            if (scrubbingRule == ScrubbingRule.AFTER_600 && maxScrubbingPosition >= SCRUB_LIMIT_MS) {
                maxScrubbingPosition = mediaPlayer.getDuration();
                scrubbingRule = ScrubbingRule.FULL;
            } else if (maxScrubbingPosition < mediaPlayer.getCurrentPosition()) {
                maxScrubbingPosition = mediaPlayer.getCurrentPosition();
            }
        } else {
            maxScrubbingPosition = mediaPlayer.getDuration();
        }
        return maxScrubbingPosition;
    }

    /**
     * Starts a Gallup session for on-demand playback of the given program.
     *
     * @param program   to be played
     * @param channelId to track specific channel's playback time
     */
    private void startGallupTrackingOnDemand(TvProgram program, String channelId) {
        // The second argument goes into the path as is, and callers pass a channel name. The path
        // layout matches the live one but uses the on-demand prefix.
        HashMap gallupPlayReportParams = new HashMap<>();
        try {
            gallupPlayReportParams.put("stream", URLEncoder.encode("STREAMCO_OD/"+ channelId + '/' +
                    program.getTitle().replace(' ', '_') + '/'
                    + "NULL" + '/'
                    + "NULL" + '/'
                    + program.getTvDate() + '/'
                    + DateFormatter.formatTime(program.getBegin()) + '/' + program.getId(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(logTag, "Unable to UTF-8 encode url!", e);
            ErrorReporter.report(e);
            return;
        }
        gallupPlayReportParams.put("cq", program.getId());
        // Closing the old session keeps only one open.
        if (gallupSession != null) {
            gallupSession.close();
        }
        gallupSession = gallupTracker.startSession(gallupPlayerInfo, gallupPlayReportParams);
        if (!gallupTracker.tracking) {
            gallupTracker.tracking = true;
        }
    }


    /**
     * Log results back to the backend, for information about watched content
     *
     * @param start from date, time
     * @param stop  to date, time
     */
    private void sendStreamUsage(final String start, final String stop) {
        // Stream type: archive and movie use their lowercased enum name, recordings use "npvr",
        // and everything else "livetv". Nothing is sent without user info. The request is queued
        // asynchronously; errors are logged and the result is not used.
        if (playableContent == null) {
            return;
        }
        final String stream;
        if (playableContent.getPlayType() == PlayType.ARCHIVE ||
                playableContent.getPlayType() == PlayType.MOVIE) {
            stream = playableContent.getPlayType().toString().toLowerCase(Locale.ROOT);
        } else if (playableContent.getPlayType() == PlayType.RECORDED) {
            stream = "npvr";
        } else {
            stream = "livetv";
        }
        final String assetId = playableContent.getId();
        final UserInfo userInfo = TVUniverseApplication.getInstance().userManager.userInfo;
        if (userInfo != null) {
            final String personId = Integer.toString(userInfo.getPersonId());
            final ApiManager apiManager = TVUniverseApplication.getInstance().getApiManager();
            final DataCallback callback = new DataCallback() {
                @Override
                public void onSuccess(final Object data) {
                    final ResultModel result = (ResultModel) data;
                    result.getStatus();
                }

                @Override
                public void onError(final ErrorModel errorModel) {
                    Log.e(logTag, errorModel.getErrorMsg());
                }
            };

            final QueryMap queryMap = ApiManager.newQueryMap();
            queryMap.setParam(DataManagerNG.Parameter.START, start);
            queryMap.setParam(DataManagerNG.Parameter.STOP, stop);
            queryMap.setParam(DataManagerNG.Parameter.STREAMTYPE, stream);
            queryMap.setParam(DataManagerNG.Parameter.CONTENT, assetId);
            queryMap.setParam(DataManagerNG.Parameter.USERID, personId);

            apiManager.dataManager.service.
                    sendStreamUsage(ApiManager.toRequestParams(queryMap)).
                    enqueue(ApiManager.wrapCallback(callback));
        }
    }

    // Polls every 30 s for the program now on air on a live channel. When it has changed, it swaps
    // in live content for the new program, opens a new tracker session and rebuilds the
    // controller.
    final class NowAndNextUpdater implements Runnable {

        @Override
        public void run() {
            // Stops rescheduling once the fragment is detached.
            if (getActivity() == null || !isAdded()) {
                return;
            }
            // Non-live content keeps the 30 s rhythm without a request, so polling resumes if live
            // content returns.
            if (!isPlayType(PlayType.LIVE)) {
                handler.postDelayed(nowAndNextUpdater, NOW_AND_NEXT_INTERVAL_MS);
                return;
            }
            final LiveTVPlayableContent ltvPlayableContent = (LiveTVPlayableContent) playableContent;
            if (ltvPlayableContent.getProgram() == null) {
                Log.w(logTag, "playableContent missing, skip FetchNowAndNextCommand for this time");
            } else if (SynopsisShared.isStartOver()) {
                Log.w(logTag, "Synopsis content is in Start Over state, skip FetchNowAndNextCommand for this time");
            } else {
                // Asks for the current program at server time and uses the first result; an empty
                // list throws inside the map and ends in onError.
                getTVUniverseApp().programRepository
                        .getCurrentProgram(ltvPlayableContent.getProgram().getChannelId(), ServerClock.now()).map(programs -> programs.get(0))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {}

                            @Override
                            public void onSuccess(Object result) {
                                final TvProgram serverNextProgram = (TvProgram) result;
                                // The content may have changed while the request ran.
                                if (!isAdded() || !(playableContent instanceof LiveTVPlayableContent)) {
                                    return;
                                }
                                final LiveTVPlayableContent currentContent = (LiveTVPlayableContent) playableContent;
                                if (serverNextProgram.getId() == currentContent.getProgram().getId()) {
                                    return;  // same program
                                }
                                // Keeps the same stream and capabilities with the new program,
                                // passing false for started over. applyContent resets the playhead
                                // and sets the scrubbing rule anew.
                                applyContent(new LiveTVPlayableContent(
                                        currentContent.streamUrl, currentContent.capabilities, serverNextProgram, false));

                                HashMap gallupPlayReportParams = new HashMap<>();
                                LiveTVPlayableContent liveTVPlayableContent =
                                        (LiveTVPlayableContent) playableContent;
                                TvProgram program = liveTVPlayableContent.getProgram();
                                try {
                                    gallupPlayReportParams.put("stream", URLEncoder.encode("STREAMCO_LIVE/" + liveTVPlayableContent.channelName + '/'
                                            + program.getTitle().replace(' ', '_') + '/' + "NULL" + '/'
                                            + "NULL" + '/' + DateFormatter.formatDate(program.getBegin()) + '/'
                                            + DateFormatter.formatTime(program.getBegin()) + '/'
                                            + program.getId(), "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    Log.e(logTag, "Unable to UTF-8 encode url!", e);
                                    ErrorReporter.report(e);
                                    return;
                                }
                                gallupPlayReportParams.put("cq", program.getId());
                                if (gallupSession != null) {
                                    gallupSession.close();
                                }
                                gallupSession = gallupTracker.startSession(gallupPlayerInfo, gallupPlayReportParams);
                                // A new controller makes the progress bounds follow the new
                                // program.
                                setupPlayerController();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorReporter.report(e);
                            }
                        });
            }
            // Rescheduled even when this run skipped the request.
            handler.postDelayed(nowAndNextUpdater, NOW_AND_NEXT_INTERVAL_MS);
        }
    }

    private void refreshControls() {
        if (playerController != null) {
            playerController.updateControls();
        }
    }

    // Runs every 500 ms on the handler. While playing, or for started-over live content even when
    // not playing, it refreshes playheadMs and the controls. Live TV uses server time minus
    // program begin (begin 20:00, now 20:12:30 gives 750 000 ms) with no scrubbing update; other
    // content uses the player position and computeScrubbingPosition.
    final class PlaybackPositionUpdater implements Runnable {

        @Override
        public void run() {
            if (MediaPlayerFragment.this.playerControlView != null && mediaPlayer != null &&
                    (isPlayerPlaying() || isPlayType(PlayType.LIVE_STARTED_OVER))) {
                if (isPlayType(PlayType.LIVE)) {
                    playheadMs = (int) (ServerClock.now().getTime() - playableContent.getProgram().getBegin().getTime());
                } else {
                    playheadMs = getCurrentPositionSafe();
                    maxScrubbingPosition = computeScrubbingPosition();
                }
                playerController.updateProgress((int) playheadMs, maxScrubbingPosition, mediaPlayer.getDuration());
            }
            // Always reschedules; only onPause, or setContent with null, removes it.
            handler.postDelayed(positionUpdater, 500);
        }
    }

    // Ties playback to the lifetime of the video surface.
    final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            // Nothing is done while detached.
            if (!isAdded()) {
                return;
            }

            surfaceView.onResume();
            if (mediaPlayer != null) {
                mediaPlayer.setVideoView(surfaceView);
                // With paused true and a prepared player, an open subtitle dialog leads to a muted
                // resume and the play state; otherwise onContentReady starts playback again. An
                // unprepared player that was not paused before is prepared, and one paused before
                // only shows play.
                if (MediaPlayerFragment.this.paused) {
                    if (MediaPlayerFragment.playerPrepared) {
                        if (subtitleDialogOpen) {
                            startPlaybackWithRestore();
                            playerController.setPlayButtonState(PlayerController.PlayButtonState.play);
                            playerController.toggleControls();
                        } else {
                            onContentReady();
                            PlayerAnalytics.setPlayerState(PlayerStateManager.PlayerState.PLAYING);
                        }
                    } else if (!wasPaused) {
                        try {
                            prepareStream();
                        } catch (final Exception e) {
                            logAndReportError("Failed to prepare media player", e);
                        }
                    } else {
                        playerController.setPlayButtonState(PlayerController.PlayButtonState.play);
                    }
                } else {
                    // When paused is false, a prepared player is started with the volume muted for
                    // 100 ms, and the play button and controls are updated.
                    if (MediaPlayerFragment.playerPrepared) {
                        startPlaybackWithRestore();
                    }
                    playerController.setPlayButtonState(PlayerController.PlayButtonState.play);
                    playerController.toggleControls();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // Lays out the controls again 500 ms after the surface changes.
            playerControlView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerControlView.requestLayout();
                }
            }, 500);
        }

        @Override
        public void surfaceDestroyed(final SurfaceHolder holder) {
            // Flushes the usage window if it is over three minutes long, ends it, and detaches the
            // surface from the player.
            final Date now = ServerClock.now();
            if (lastPlaybackTime != null && (now.getTime() - lastPlaybackTime.getTime()) > LOG_INTERVAL_MS) {
                sendStreamUsage(dateFormat.format(lastPlaybackTime), dateFormat.format(now));
            }
            lastPlaybackTime = null;
            if (mediaPlayer != null) {
                mediaPlayer.setVideoView(null);
            }
        }
    }

    // Wraps the player's session report to answer whether playback succeeded; building it can
    // throw IllegalStateException, which onDestroy catches.
    final class PlaybackReportHolder {
        final PlaybackReportData report;
        final MediaPlayerFragment fragment = MediaPlayerFragment.this;
        PlaybackReportHolder(LVMediaPlayer mediaPlayer) {
            final LVPlaybackSessionReport lvPlaybackSessionReport = mediaPlayer.getPlaybackSessionReport();
            this.report = new PlaybackReportData(lvPlaybackSessionReport);
        }

        boolean isSuccessfulPlayback() {
            return report.isSuccessful();
        }
    }

    // Success is ignored. Error 4005 stops playback and shows the stream-limit message 500 ms
    // later through the application context, so the message does not depend on the fragment
    // staying attached. Any other error is logged.
    final class StreamLimitCallback implements DataCallback {
        @Override
        public void onSuccess(Object response) {
        }

        @Override
        public void onError(ErrorModel errorModel) {
            if (errorModel.getErrorNumber() == 4005) {
                final Context appContext = TVUniverseApplication.getInstance();
                MediaPlayerFragment.this.stopPlayback();
                new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        BaseActivity.showMessage(appContext, appContext.getString(R.string.msg_allowed_no_of_streams_exceeded));
                    }
                }.start();

            } else {
                Log.e(MediaPlayerFragment.this.logTag, "Unexpected error occurred checking for concurrent streams. " + errorModel.toString());
            }
        }
    }

    // Supplies size, position and versions to tracker sessions. The screen size is captured once
    // in the constructor, which needs an attached activity.
    final class PlayerInfoProvider implements GallupPlayerInfo {

        final int screenWidth;
        final int screenHeight;

        PlayerInfoProvider() {
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            this.screenWidth = size.x;
            this.screenHeight = size.y;
        }

        @Override
        public int getHeight() {
            return screenHeight;
        }

        @Override
        public int getWidth() {
            return screenWidth;
        }

        /**
         * Live position is the server time in epoch seconds, other content the player position in
         * seconds, and 0 without content.
         */
        @Override
        public int getPosition() {
            if(playableContent == null)
            {
                return 0;
            }
            if (isPlayType(PlayType.LIVE)) {
                return (int) (ServerClock.now().getTime() / 1000L);
            }
            return (int)(getCurrentPositionSafe() / 1000L);
        }

        /**
         * 0 without content or for live TV; otherwise the duration in seconds.
         */
        @Override
        public int getDuration() {
            if(playableContent == null || playableContent.getPlayType() == PlayType.LIVE)
            {
                return 0;
            }

            return (int)(getDurationSafe() / 1000L);
        }

        @Override
        public GallupPlayerInfo.DeviceInfo getDeviceInfo() {
            return new GallupPlayerInfo.DeviceInfo() {
                @Override
                public int getScreenWidth() {
                    return screenWidth;
                }

                @Override
                public int getScreenHeight() {
                    return screenHeight;
                }

                @Override
                public String getAppVersion() {
                    return "7.1.0 (build 6487)";
                }

                @Override
                public String getPlayerVersion() {
                    return LVMediaPlayer.getSdkVersion(getActivity());
                }
            };
        }
    }
}

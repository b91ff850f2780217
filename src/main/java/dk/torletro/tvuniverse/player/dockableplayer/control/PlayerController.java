/*
 * Drives the on-screen player controls by turning button taps and seek bar drags into calls on the
 * playback callback and keeping button visibility, play button icon, progress and time labels in
 * step with the content. The constructor finds every view, attaches the listeners, decides whether
 * seeking is enabled and, for movies and TV shows, prepares a preview frame loader. The playback
 * side pushes position and buffer values in through updateProgress, while the inner SeekListener
 * reads the stored bufferedProgress to refuse drags past that point. A four-second HideTimer fades
 * the controls out; button handlers restart it and it is never restarted while isSuspended is set.
 */
package dk.torletro.tvuniverse.player.dockableplayer.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;

import dk.torletro.epgservice.models.EpgChannel;
import dk.torletro.epgservice.models.ScrubbingRule;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.PlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisShared;

import unnamed.ResourceUtils;
import unnamed.PreviewLoader;
import unnamed.NoticeConfig;
import unnamed.Notice;
import unnamed.NoticeManager;
import unnamed.MediaRouteButtonHelper;
import unnamed.ChannelRepository;
import unnamed.ChannelSubscriptions;
import unnamed.NoticeCallback;
import unnamed.PlayerControlCallback;
import unnamed.PresenterEventBus;
import unnamed.PlayEventBuilder;
import unnamed.PlayEvent;
import unnamed.PlayEventReport;
import unnamed.DisplayUtils;
import unnamed.ProgressCalculator;

import yiuo.mobile.tv.R;

/**
 * Controller part of player controls in the player.
 *
 */
public class PlayerController {
    private static final String logTag = PlayerController.class.getSimpleName();
    public final ViewGroup controlsWrapper;
    private final Context context;
    private final ImageView playButton;
    public final PlayerControlView controlView;
    private final ImageView liveTvButton;
    private final ImageView startOverButton;
    private final ImageView skipBackButton;
    private final ImageView skipForwardButton;
    private final PlayableContent content;
    /**
     * Timer that will hide the player in 4 seconds, if it's still visible and playing.
     */
    public HideTimer hideTimer = new HideTimer();
    /**
     * Receives every user action from the controls (play, pause, stop, seek, skip, start over,
     * back); it is not reassigned after construction.
     */
    private PlayerControlCallback playback;
    private PlayerCapabilities capabilities;
    /**
     * Last buffered position passed to updateProgress; seek drags beyond it are rejected and the
     * seek bar is reset to it.
     */
    public int bufferedProgress;
    public boolean initialized;
    private final SeekBar seekBar;
    private final View nowLabel;
    private final String sourceTag;
    private final SeekBar volumeBar;
    private final MediaRouteButton mediaRouteButton;
    private PreviewLoader previewLoader;
    private Bitmap previewBitmap;
    private boolean previewSizeNeeded = false;
    private ImageView previewView;
    private int previewMargin;
    /**
     * While true, restartHideTimer and toggleControls leave the hide timer stopped, and neither
     * the timer nor a toggle will hide the controls.
     */
    public boolean isSuspended = false;
    /**
     * Set by updateControls: false when the capabilities rule out pausing and the play button
     * shows stop.
     */
    public boolean canPause = true;

	/* ------------------------------------------------------------ */
    /* constructors */
    /* ------------------------------------------------------------ */

    /**
     * Creates a new PlayerController
     *
     * @param controlView reference to the view layout controlled by controller
     * @param content     reference to the playable content
     * @param playback    reference to the playback object
     * @param sourceTag   label to identify the place where the playback was initiated
     */
    public PlayerController(PlayerControlView controlView,
                            PlayableContent content,
                            PlayerControlCallback playback,
                            String sourceTag) {
        this.controlView = controlView;
        this.content = content;
        this.playback = playback;
        this.context = controlView.getContext();
        this.capabilities = content.capabilities;
        this.sourceTag = sourceTag;

        // Set before any listener is wired; nothing in the constructor ever clears it again.
        initialized = true;

        this.controlView.setOnBackButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playback.onBack();
            }
        });
        controlsWrapper = (ViewGroup) controlView.findViewById(R.id.player_controls_wrapper);
        playButton = findButton(R.id.player_button_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button shows the action a tap will perform, so the play state means playback
                // is currently paused. A tap flips the icon to the opposite state; stop calls
                // playback.stop and leaves the icon as it is. The default branch cannot be reached
                // because getPlayButtonState returns only these three values.
                switch (getPlayButtonState()) {
                    case play:
                        playback.play();
                        restartHideTimer();
                        setPlayButtonState(PlayButtonState.pause);
                        break;
                    case pause:
                        playback.pause();
                        // The timer is cancelled on pause so the controls stay on screen while
                        // playback is paused.
                        hideTimer.cancel();
                        setPlayButtonState(PlayButtonState.play);
                        break;
                    case stop:
                        playback.stop();
                        break;
                    default:
                        throw new IllegalStateException();
                }
            }
        });

        liveTvButton = findButton(R.id.player_button_live_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start-over flag is cleared before switching back to the channel's live
                // stream, so later updateControls calls go back to checking pause support.
                SynopsisShared.setStartOver(false);

                PresenterEventBus.post(TVUniverseApplication.getAppContext(), SynopsisPresenter.class, SynopsisPresenter.Event.showAndPlay, SynopsisContent.forLiveTv(content.getProgram().getChannelId()));
            }
        });

        startOverButton = findButton(R.id.player_button_start_over, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartHideTimer();

                // For live content the flag is set before updateControls runs, which makes that
                // call pick the pause icon even if the capabilities don't support pausing. Any
                // other content simply seeks back to position 0.
                if (content.getPlayType() == PlayType.LIVE) {
                    SynopsisShared.setStartOver(true);
                    playback.startOver();
                    updateControls();

                } else {
                    playback.seekTo(0);
                }
            }
        });


        skipBackButton = findButton(R.id.player_button_skip_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartHideTimer();
                playback.skipBack();
            }
        });

        skipForwardButton = findButton(R.id.player_button_skip_forward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartHideTimer();
                playback.skipForward();
            }
        });

        seekBar = (SeekBar) this.controlView.findViewById(R.id.seekBar);
        nowLabel = this.controlView.findViewById(R.id.now_label);
        volumeBar = (SeekBar) controlView.findViewById(R.id.player_volume_seekbar);

        mediaRouteButton = (MediaRouteButton) controlView.findViewById(R.id.media_route_button);
        MediaRouteButtonHelper.setUp(mediaRouteButton, TVUniverseApplication.getAppContext());

        // Starts in the pause state because playback is assumed to be running; updateControls may
        // change it to stop right after.
        setPlayButtonState(PlayButtonState.pause);
        updateControls();
        // The listener keeps its own copy of the capabilities taken at construction time.
        this.controlView.setOnSeekBarChangeListener(new SeekListener(capabilities));
        volumeBar.setThumb(ResourceUtils.getDrawable(context, R.drawable.player_volume_seekbar_thumb));
        volumeBar.requestLayout();

        //Seeking is enabled unless the content is live or the channel forbids scrubbing
        EpgChannel epgchannel = null;
        // The channel is looked up only when there is a program. Movies have no program, so they
        // fall into the enabled branch.
        if (content.getProgram() != null) {
            epgchannel = ChannelRepository.findChannel(content.getProgram().getChannelId());
        }

        // Example: recorded content on a channel with rule AFTER_600 gets an enabled seek bar,
        // while any LIVE content, or a channel with rule NONE, gets a hidden (alpha 0) and
        // disabled one.
        if (content.getPlayType() != PlayType.LIVE && (content.getProgram() == null || epgchannel == null || epgchannel.getScrubbingRule() != ScrubbingRule.NONE)) {
            controlView.seekBarState.setAlpha(0xff);
            controlView.seekBarState.setEnabled(true);
        } else {
            controlView.seekBarState.setAlpha(0x0);
            controlView.seekBarState.setEnabled(false);
        }

        // Only movies and TV shows get a preview loader. Any exception while building it,
        // including a missing index-frame URL, leaves previewLoader null, and drags then show no
        // preview.
        if (content.getPlayType() == PlayType.MOVIE || content.getPlayType() == PlayType.TV_SHOW) {
            try {
                previewLoader = new PreviewLoader(content.streamUrl.baseIndexFrameFile.getQ5Url());
            } catch (Exception e) {
                Log.e(logTag, "Ingen bif fil p\u00e5 indhold: " + content.getTitle());
                previewLoader = null;
            }
        }

        previewBitmap = null;
        // Makes the first drag that shows a frame size the preview view to match the bitmap.
        previewSizeNeeded = true;
        previewView = (ImageView) controlView.findViewById(R.id.seek_preview);
        previewView.setVisibility(View.GONE);
        // Gap kept between the bottom of the preview image and the top of the bottom control bar.
        previewMargin = 40;
    }

    /* ------------------------------------------------------------ */
    /* logic */
    /* ------------------------------------------------------------ */

    /**
     * Updates the visibility of the different player control buttons
     */
    public void updateControls() {
        // Visibility is reset to a known baseline on every call so nothing shown for earlier
        // content or capabilities stays visible.
        playButton.setVisibility(View.VISIBLE);
        skipBackButton.setVisibility(View.GONE);
        skipForwardButton.setVisibility(View.GONE);
        startOverButton.setVisibility(View.GONE);

        ChannelSubscriptions subscriptions = TVUniverseApplication.getServices().channelSubscriptions;

        // Movies always qualify; programs qualify only when the user subscribes to the program's
        // channel. With no capabilities, skip and start over stay hidden.
        boolean playableOrSubscribed = (content.getMovie() != null)
                || (content.getProgram() != null && subscriptions.isSubscribed(content.getProgram().getChannelId()));

        if (capabilities != null && playableOrSubscribed) {
            // Skip and start over are mutually exclusive: start over is shown only when skip is
            // not supported.
            if (capabilities.supportsSkip()) {
                skipBackButton.setVisibility(View.VISIBLE);
                skipForwardButton.setVisibility(View.VISIBLE);
            } else if (capabilities.supportsStartOver()) {
                startOverButton.setVisibility(View.VISIBLE);
            }
        }

        // The live TV button appears only after a live program has been started over, offering a
        // way back to the live position.
        liveTvButton.setVisibility(content.getPlayType() == PlayType.LIVE_STARTED_OVER ? View.VISIBLE : View.GONE);

        controlView.setNowProgress(ProgressCalculator.nowProgress(content, bufferedProgress));

        if (capabilities != null && !capabilities.supportsPause() && !SynopsisShared.isStartOver()) {
            setPlayButtonState(PlayButtonState.stop);
            canPause = false;
        } else {
            setPlayButtonState(PlayButtonState.pause);
            canPause = true;
        }

        // The timer is started without being cancelled first; restartHideTimer is the variant that
        // cancels before starting.
        hideTimer.start();

        // On mobile layouts in landscape both the volume slider and its indicator are hidden;
        // every other layout shows both.
        if (DisplayUtils.isLandscape(TVUniverseApplication.getAppContext()) && TVUniverseApplication.getAppContext().getResources().getBoolean(R.bool.mobile)) {
            volumeBar.setVisibility(View.GONE);

            controlView.findViewById(R.id.player_volume_indicator).setVisibility(View.GONE);

        } else {
            volumeBar.setVisibility(View.VISIBLE);
            controlView.findViewById(R.id.player_volume_indicator).setVisibility(View.VISIBLE);
        }

        // Landscape sets image 1 on the full screen button and portrait sets image 2.
        if (DisplayUtils.isLandscape(TVUniverseApplication.getAppContext())) {
            controlView.setFullScreenButtonImage(1);
        } else {
            controlView.setFullScreenButtonImage(2);
        }
    }

    /**
     * Restart the timer that will hide the player controls
     */
    public void restartHideTimer() {
        // Cancelling before starting makes the countdown begin again from the full four seconds
        // instead of overlapping a running one.
        if (hideTimer != null && !isSuspended) {
            hideTimer.cancel();
            hideTimer.start();
        }
    }

    /**
     * Shows/hides the player controls depending on the current visibility
     */
    public void toggleControls() {
        // Showing posts onPlayerControlsShow, fades in over 250 ms and removes pending messages of
        // code 0 from the view's handler before the hide timer starts.
        if (controlView.getVisibility() != View.VISIBLE) {
            PresenterEventBus.post(controlView.getContext(), SynopsisPresenter.class, SynopsisPresenter.Event.onPlayerControlsShow, null);
            controlView.animateAlpha(0.0f, 1.0f, 250);
            controlView.handler.removeMessages(0);

            if (!isSuspended) {
                hideTimer.start();
            }
        } else {
            hideTimer.cancel();

            // When paused (play state) the controls stay up; hiding also does nothing while
            // suspended.
            if (getPlayButtonState() != PlayButtonState.play && !isSuspended) {
                controlView.hideControls(100);
            }
        }
    }

    /**
     * Ignored while the user is dragging, so incoming playback positions do not pull the thumb
     * away from the finger. When durationMillis is 0 or negative, a duration is worked out from
     * the content.
     */
    public void updateProgress(final int progress, final int bufferedProgress, final int durationMillis) {
        if (!isTrackingTouch) {
            controlView.setProgress(progress);
            controlView.setSecondaryProgress(bufferedProgress);
            this.bufferedProgress = bufferedProgress;
            int duration = durationMillis > 0 ? durationMillis : ProgressCalculator.duration(content);
            controlView.setNowProgress(ProgressCalculator.scaledProgress(seekBar.getMax(), duration));
            controlView.setNowVisibility(content.getPlayType() == PlayType.LIVE_STARTED_OVER && progress > 0);
        }
    }

    /**
     * Both the view's progress maximum and the seek bar's own maximum are kept equal, because the
     * preview position and the remaining time label divide by or subtract from seekBar.getMax().
     */
    public void setMaxProgress(int maxProgress) {
        controlView.setMax(maxProgress);
        seekBar.setMax(maxProgress);
    }

    /**
     * The level is stored as the tag too, so getPlayButtonState can read the state back from the
     * view.
     */
    private static void setButtonState(ImageView button, int level) {
        button.setImageLevel(level);
        button.setTag(level);
    }

    public void setPlayButtonState(PlayButtonState state) {
        switch (state) {
            case play:
                setButtonState(playButton, 0);
                break;
            case pause:
                setButtonState(playButton, 1);
                break;
            case stop:
                setButtonState(playButton, 2);
                break;
        }
    }

    public PlayButtonState getPlayButtonState() {
        // A button with no tag yet reads as play (level 0). Any level other than 0 or 1 reads as
        // stop.
        int tag = playButton.getTag() == null ? 0 : (Integer) playButton.getTag();

        if (tag == 0) return PlayButtonState.play;
        if (tag == 1) return PlayButtonState.pause;

        return PlayButtonState.stop;
    }

    /**
     * Makes the player controls wrapper invisible
     */
    public void hideControlsWrapper() {
        controlsWrapper.setVisibility(View.INVISIBLE);
    }


    /**
     * Finds a button in the {@link #controlView} and sets the supplied click listener on it.
     */
    private <T extends View> T findButton(int id, View.OnClickListener clickListener) {
        // Unchecked cast: the caller's declared type must match the view found for the id, and the
        // id must exist or the listener call fails on null.
        T button = (T) controlView.findViewById(id);
        button.setOnClickListener(clickListener);
        return button;
    }

    /**
     * indicates if {@link #seekBar} is being tracked
     */
    boolean isTrackingTouch;


    /**
     * Levels are play = 0, pause = 1, stop = 2 (see setPlayButtonState).
     */
    public enum PlayButtonState {
        play,
        stop,
        pause;
    }

    /**
     * Hides player controls after a configured timeout.
     */
    public final class HideTimer extends CountDownTimer {
        /**
         * The interval equals the total of 4000 ms, so no tick does useful work and only onFinish
         * matters.
         */
        HideTimer() {
            super(4000, 4000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Does nothing while paused or suspended; otherwise the controls fade out over 800 ms.
            if (getPlayButtonState() != PlayButtonState.play && !isSuspended) {
                controlView.hideControls(800);
            }
        }
    }

    /**
     * Tracks the user dragging the player position seek bar, and set visuals.
     */
    final class SeekListener implements SeekBar.OnSeekBarChangeListener {

        PlayerCapabilities capabilities;
        /**
         * Limits the analytics watch event to the first progress change seen by this listener
         * instance.
         */
        private boolean watchReported = false;

        private SeekListener(PlayerCapabilities capabilities) {
            this.capabilities = capabilities;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags move the preview, restart the hide timer or can be rejected;
            // programmatic changes go straight to the reporting and label code below.
            if (fromUser) {
                restartHideTimer();

                int progressInSeconds = seekBar.getProgress();

                if (previewLoader != null) {
                    // The frame index is the seek bar progress divided by 1000. The previous
                    // bitmap is passed back in, and a null result hides the preview.
                    previewBitmap = previewLoader.loadFrame(progressInSeconds / 1000, previewBitmap);
                    if (previewBitmap == null) {
                        previewView.setVisibility(View.GONE);

                    } else {
                        previewView.setVisibility(View.VISIBLE);

                        // Sized once per drag: height is one third of the control view and width
                        // keeps the bitmap's aspect ratio. Example: a 900 px tall view gives
                        // height 300; a 320x180 bitmap then gives width 300*320/180 = 533.
                        if (previewSizeNeeded) {
                            previewSizeNeeded = false;
                            ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
                            layoutParams.height = controlView.getHeight() / 3;
                            layoutParams.width = layoutParams.height * previewBitmap.getWidth() / previewBitmap.getHeight();
                            previewView.requestLayout();
                        }

                        View controlLayout = controlView.findViewById(R.id.player_control_overlay_bottom_bar);

                        // Computed in long so seek bar width times progress cannot overflow an
                        // int. Example: width 1000, progress 30000, max 60000 gives 500 px.
                        int progressWidth = (int) ((long) PlayerController.this.seekBar.getWidth() * progressInSeconds / PlayerController.this.seekBar.getMax());
                        float leftLimit = controlLayout.getX();
                        float rightLimit = controlLayout.getX() + controlLayout.getWidth();
                        float newX = progressWidth + PlayerController.this.seekBar.getX() + controlLayout.getX() - previewView.getWidth() / 2;
                        float rightSide = newX + previewView.getWidth();

                        // The preview is centred over the thumb position but clamped so it never
                        // extends past either edge of the bottom control bar.
                        if (newX < leftLimit) {
                            previewView.setX(leftLimit);

                        } else if (rightSide > rightLimit) {
                            previewView.setX(rightLimit - previewView.getWidth());

                        } else {
                            previewView.setX(newX);
                        }

                        previewView.setY(controlLayout.getY() - previewView.getHeight() - previewMargin);
                        previewView.setImageBitmap(previewBitmap);
                    }
                }

                //Seeking past the buffered position is not allowed; tell the user why when the channel restricts scrubbing
                EpgChannel epgchannel = null;
                if (content.getProgram() != null) {
                    epgchannel = ChannelRepository.findChannel(content.getProgram().getChannelId());
                }
                // Any drag past bufferedProgress ends this call. With a program the bar is reset
                // to bufferedProgress; for AFTER_600 channels a notice appears while less than 10
                // minutes (600000 ms) is buffered, and for HIGHESTBOOKMARK channels whenever this
                // happens.
                if (progress > bufferedProgress) {
                    if (content.getProgram() != null) {
                        if ((epgchannel != null && epgchannel.getScrubbingRule() == ScrubbingRule.AFTER_600 && bufferedProgress < 10 * 60 * 1000)) {
                            // Only one notice exists at a time; its onRemoved callback clears the
                            // field so a later rejected drag can show a new one.
                            if (notice == null) {
                                NoticeConfig.Builder builder = new NoticeConfig.Builder();
                                builder.duration = 2000;
                                builder.inAnimation = R.anim.fade_in;
                                builder.outAnimation = R.anim.fade_out;
                                NoticeConfig config = builder.build();

                                View croutonView = View.inflate(context, R.layout.player_crouton_view, null);
                                TextView cText = (TextView) croutonView.findViewById(R.id.msg);
                                cText.setText(R.string.player_no_progress_change_600);

                                // The context must be an Activity containing a centerInView view,
                                // since the notice is attached inside that view.
                                Activity activity = (Activity) context;
                                notice = new Notice(activity, croutonView, (ViewGroup) activity.findViewById(R.id.centerInView));
                                notice.lifecycleCallback = new NoticeCallback() {
                                    @Override
                                    public void onRemoved() {
                                        notice = null;
                                    }
                                };
                                notice.config = config;
                                NoticeManager manager = NoticeManager.getInstance();
                                manager.queue.add(notice);
                                manager.displayNext();
                            }
                        } else if (epgchannel != null && epgchannel.getScrubbingRule() == ScrubbingRule.HIGHESTBOOKMARK) {
                            if (notice == null) {
                                NoticeConfig.Builder builder = new NoticeConfig.Builder();
                                builder.duration = 2000;
                                builder.inAnimation = R.anim.fade_in;
                                builder.outAnimation = R.anim.fade_out;
                                NoticeConfig config = builder.build();
                                View croutonView = View.inflate(context, R.layout.player_crouton_view, null);
                                TextView cText = (TextView) croutonView.findViewById(R.id.msg);
                                cText.setText(R.string.player_no_progress_change_greater_than_max_scrub);

                                Activity activity = (Activity) context;
                                notice = new Notice(activity, croutonView, (ViewGroup) activity.findViewById(R.id.centerInView));
                                notice.lifecycleCallback = new NoticeCallback() {
                                    @Override
                                    public void onRemoved() {
                                        notice = null;
                                    }
                                };
                                notice.config = config;
                                NoticeManager manager = NoticeManager.getInstance();
                                manager.queue.add(notice);
                                manager.displayNext();
                            }
                        }
                        // Moves the thumb back to the furthest buffered position so the rejected
                        // drag is not left on screen.
                        controlView.setProgress(bufferedProgress);

                    }
                    return;
                }
            }


            // This runs for every progress change that is not a rejected user drag, including
            // programmatic changes, but the watch event is tracked only the first time.
            PlayEvent event;
            int length;

            // The event and its length in minutes are built on every call, even though they are
            // reported only once; programs divide their duration by 60.
            if (content.getMovie() != null) {
                event = PlayEventBuilder.forMovie(content.getMovie(), content.getPlayType(), sourceTag, false, null, Boolean.FALSE);
                length = content.getMovie().getLengthInMinutes();

            } else {
                event = PlayEventBuilder.forContent(content, sourceTag);
                length = content.getProgram().getDuration() / 60;
            }

            if (!watchReported) {
                watchReported = true;
                TVUniverseApplication.getServices().analytics.track(new PlayEventReport("Watch Content - 10m", event, length, sourceTag));
            }

            if (capabilities != null) {
                if (!capabilities.useProgramTimeAsLabels()) {
                    // The elapsed value is clamped to the buffered position. Example: pos 3725000
                    // ms is 62 whole minutes, formatted as 1 h 2 m 5 s; remaining time is seekBar
                    // max minus pos.
                    int pos = progress >= bufferedProgress ? bufferedProgress : progress;
                    int nowTimeLeft = seekBar.getMax() - pos;
                    controlView.seekBarState.setElapsedTime(PlayerControlView.formatTime((pos / (60000)) / 60, (pos / (60000)) % 60, pos % 60000 / 1000));
                    controlView.seekBarState.setRemainingTime(PlayerControlView.formatTime((nowTimeLeft / (60000)) / 60, (nowTimeLeft / (60000)) % 60, nowTimeLeft % 60000 / 1000));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Tells playback a seek is starting and stops updateProgress from moving the thumb
            // until the drag ends.
            isTrackingTouch = true;
            playback.onSeekStarted();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTrackingTouch = false;
            int progress = seekBar.getProgress();

            // A drop beyond the buffered position causes no seek. Afterwards the preview is hidden
            // and the size flag reset so the next drag sizes the preview again.
            if (progress <= PlayerController.this.bufferedProgress) {
                playback.seekTo(progress);
            }

            previewView.setVisibility(View.GONE);
            previewSizeNeeded = true;
        }
    }

    /**
     * Notice currently shown for a rejected drag, or null; shared by both scrubbing rules so they
     * cannot stack notices.
     */
    private Notice notice;

}

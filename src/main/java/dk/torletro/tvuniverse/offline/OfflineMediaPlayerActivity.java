/*
 * Plays a downloaded stream on an LVSurfaceView. onCreate creates a NanoHTTPD server over the root
 * directory on DownloadService.LOCAL_PORT, gives the stream URI to the OfflineVideoPlayer's media
 * player and prepares it asynchronously. When the player calls onPrepared, subtitle tracks go into
 * a list shared with a Koin-provided SubtitleViewModel, the seek bar range becomes the duration
 * and the buffering view is hidden. Two handlers drive the UI: mainHandler runs the controls
 * toggle, and progressHandler polls the position into the seek bar, whose listener seeks and
 * refreshes the time labels. Subtitle choices arrive as presenter events, registered in onResume
 * and unregistered in onPause.
 */
package dk.torletro.tvuniverse.offline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drataza.LVSurfaceView;
import com.drataza.downloader.NanoHTTPD;
import com.drataza.lvmediaplayer.LVSubtitleTrack;

import datamanager.models.player.subtitle.SubtitleAudioItem;
import datamanager.models.player.subtitle.SubtitleMobile;

import dk.torletro.hlsoffline.DownloadService;
import dk.torletro.tvuniverse.offline.presenter.OfflineMediaPlayerPresenter;
import dk.torletro.tvuniverse.offline.presenter.OfflineMediaPlayerPresenter.Event;
import dk.torletro.tvuniverse.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.tracking.behavior.mixpanel.events.SubtitleEvent;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

import unnamed.CaptioningStyleObserver;
import unnamed.OfflineVideoPlayer;
import unnamed.PlayerOverlayHelper;
import unnamed.PresenterEventBus;
import unnamed.SubtitleDialog;
import unnamed.SubtitleTrackMapper;
import unnamed.SubtitleViewModel;

import yiuo.mobile.tv.R;

/**
 * The activity is passed three times to the OfflineVideoPlayer constructor, which routes playback
 * and subtitle callbacks back here; player.context is later used as the data-source context.
 */
public class OfflineMediaPlayerActivity extends AppCompatActivity
        implements OfflineVideoPlayer.PlaybackListener, OfflineVideoPlayer.SubtitleListener {
    private static final String TAG = OfflineMediaPlayerActivity.class.getSimpleName();
    /**
     * Built with no looper argument, so it binds to the looper of the thread constructing the
     * activity; it carries hideControlsTask and is cleared entirely in onDestroy.
     */
    final Handler mainHandler = new Handler();
    private LVSurfaceView surfaceView;
    private TextView subtitleText;
    ImageButton playButton;
    private SeekBar seekBar;
    private TextView elapsedText;
    private TextView leftText;
    OfflineVideoPlayer player;
    private OfflineMediaPlayerPresenter presenter;
    private PresenterEventReceiver presenterEventReceiver = new PresenterEventReceiver();
    private View controlsView;
    private CaptioningManager captioningManager;
    /**
     * Handed to the SubtitleViewModel factory as a parameter; onPrepared appends converted tracks
     * to this same field.
     */
    private List<SubtitleAudioItem> subtitleItems = new ArrayList<>();
    private Lazy<SubtitleTrackMapper> trackItemFactory = KoinJavaComponent.inject(SubtitleTrackMapper.class);
    /**
     * These holders create their objects on the first getValue() call, so every field their lambdas
     * read must already be set by then.
     */
    private Lazy<CaptioningStyleObserver> captioningHolder =
            KoinJavaComponent.inject(CaptioningStyleObserver.class, null, () -> createCaptionState());
    private Lazy<SubtitleViewModel> subtitleHolder = KoinJavaComponent.inject(SubtitleViewModel.class, null, () ->
            createSubtitleListState());
    private PlayerOverlayHelper controlsAutoHider;
    private ProgressUpdater progressUpdater;
    private Handler progressHandler;
    private View bufferingView;
    // Toggles the player controls and re-posts itself while they are shown and playback runs
    final Runnable hideControlsTask = new Runnable() {
        @Override
        public final void run() {
            // Dropping pending copies first keeps at most one scheduled run, so rapid taps do not
            // stack delayed toggles.
            mainHandler.removeCallbacks(this);
            int visibility = controlsView.getVisibility();
            controlsView.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);

            // Example: a tap during playback shows the controls and schedules this task 3500 ms
            // later; that run hides them, sees GONE and does not re-post. While paused, shown
            // controls stay until the next tap.
            if (controlsView.getVisibility() == View.VISIBLE && player != null) {
                if (player.isPlaying()) {
                    mainHandler.postDelayed(this, 3500L);
                }
            }
        }
    };

    private ParametersHolder createCaptionState() {
        // The subtitle view and captioning manager are passed as positional Koin parameters in
        // this order.
        return ParametersHolderKt.parametersOf(subtitleText, captioningManager);
    }

    private ParametersHolder createSubtitleListState() {
        // Passes the activity's own list field to the factory, not a copy made here.
        return ParametersHolderKt.parametersOf(subtitleItems);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_mediaplayer);
        binding.setLifecycleOwner(this);
        // This getValue() creates the view model, which is possible here because subtitleItems is
        // already set by its field initialiser.
        binding.setVariable(28, subtitleHolder.getValue());

        surfaceView = (LVSurfaceView) findViewById(R.id.surface_view);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);

        this.progressUpdater = new ProgressUpdater();
        // surfaceView must be looked up before this line because the player receives it in its
        // constructor.
        this.player = new OfflineVideoPlayer(this.surfaceView, this, this, this);
        this.controlsView = this.findViewById(R.id.player_controls);
        this.surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OfflineMediaPlayerActivity.this.toggleControls();
            }
        });

        // Controls start hidden so the toggleControls() call in onPrepared makes them appear.
        this.controlsView.setVisibility(View.GONE);
        this.controlsAutoHider = new PlayerOverlayHelper(this.controlsView, new Runnable() {
            @Override
            public final void run() {
            }
        });
        this.bufferingView = this.findViewById(R.id.progress_buffering);
        this.seekBar = (SeekBar) this.findViewById(R.id.player_seekbar);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        this.elapsedText = (TextView) this.findViewById(R.id.progress_text_elapsed);
        this.leftText = (TextView) this.findViewById(R.id.progress_text_left);
        this.playButton = (ImageButton) this.findViewById(R.id.player_button_play);
        // Image level 1 marks the playing state and 0 the paused state, matching the click handler
        // below and onPause.
        this.playButton.setImageLevel(1);
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Pausing cancels the pending auto-hide so the controls stay visible; resuming
                // re-arms it for 3500 ms.
                if (player.isPlaying()) {
                    player.pause();
                    playButton.setImageLevel(0);
                    mainHandler.removeCallbacks(hideControlsTask);

                } else {
                    player.mediaPlayer.start();
                    playButton.setImageLevel(1);
                    mainHandler.postDelayed(hideControlsTask, 3500L);
                }

            }
        });

        findViewById(R.id.exit_player_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The captioning manager must be assigned before captioningHolder.getValue() runs, because its
        // lazy factory reads captioningManager and subtitleText as they stand at that moment.
        captioningManager = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        // The listener added here is removed again in onDestroy with the same observer instance.
        CaptioningStyleObserver captioningState = captioningHolder.getValue();
        CaptioningManager stateManager = captioningState.captioningManager;
        if (stateManager != null) {
            stateManager.addCaptioningChangeListener(
                    captioningState.captioningListener);
        }
        captioningState.applyCaptionStyle();

        // The observation is tied to this activity's lifecycle, so the dialog is only requested
        // while the activity is active.
        subtitleHolder.getValue().showSubtitlesEvent.observe(OfflineMediaPlayerActivity.this, (List subTracks) -> {
            showSubtitleDialog(subTracks);
        });


        String streamUri = getIntent().getStringExtra("dk.torletro.tvuniverse.offlineUri");
        String rootDir = getIntent().getStringExtra("dk.torletro.tvuniverse.RootDir");

        // Only IOException is caught; it is logged, and because only onPrepared hides the
        // buffering view, that view then stays on screen.
        try {

            // Reset comes first so the new data source is set on a freshly reset player.
            this.player.reset();
            OfflineVideoPlayer player = this.player;
            // A new server on the fixed LOCAL_PORT is created over rootDir after every reset; onDestroy
            // stops it.
            player.server = new NanoHTTPD(DownloadService.LOCAL_PORT, new File(rootDir));
            player.mediaPlayer.setDataSource(player.context, Uri.parse(streamUri));
            player.mediaPlayer.prepareAsync();
            player.prepared = false;
        } catch (IOException e) {
            Log.e(TAG, "failed to prepare for streamUri; " + streamUri, e);
        }
        this.progressHandler = new Handler();
        // The presenter always gets a non-null bundle: the saved state, or an empty one on first
        // launch.
        presenter = new OfflineMediaPlayerPresenter(this, savedInstanceState == null ? new Bundle() : savedInstanceState);

    }

    private void showSubtitleDialog(List subTracks) {

            // Playback is paused while the dialog is open; the SUBTITLES_CLOSED event starts it
            // again.
            player.pause();
            SubtitleDialog dialog = SubtitleDialog.Companion.newInstance(subTracks, new SubtitleEvent());
            dialog.show(getSupportFragmentManager(), "SubtitleFragment");

    }

    final void toggleControls() {
        // Posting instead of calling run() directly makes the toggle happen on the next pass of
        // the main looper, after any pending callbacks.
        this.mainHandler.post(this.hideControlsTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        OfflineVideoPlayer player = this.player;
        // The surface is resumed and re-attached as the video view on every resume, pairing with
        // surfaceView.onPause() in onPause.
        player.surfaceView.onResume();
        player.mediaPlayer.setVideoView(player.surfaceView);

        // Polling starts 500 ms after resume and is removed in onPause, so only one update chain
        // runs at a time.
        this.progressHandler.postDelayed(this.progressUpdater, 500);
        this.controlsAutoHider.attach(this);
        // Only SUBTITLE_CHOSEN and SUBTITLES_CLOSED are delivered to the receiver.
        PresenterEventBus.register(this, OfflineMediaPlayerPresenter.class, presenterEventReceiver,
                new Event[]{Event.SUBTITLE_CHOSEN, Event.SUBTITLES_CLOSED});
        presenter.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        OfflineVideoPlayer player = this.player;
        if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
        }
        if (player.surfaceView != null) {
            player.surfaceView.onPause();
        }
        // Playback is paused here and not restarted in onResume, so the icon shows the paused
        // state until the user presses play.
        this.playButton.setImageLevel(0);
        this.controlsAutoHider.detach(this);
        this.progressHandler.removeCallbacks(this.progressUpdater);
        presenter.stop();
        PresenterEventBus.unregister(this, presenterEventReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same observer instance created in onCreate to unregister its captioning
        // listener.
        CaptioningStyleObserver captioningState = captioningHolder.getValue();
        CaptioningManager stateManager = captioningState.captioningManager;
        if (stateManager != null) {
            stateManager.removeCaptioningChangeListener(
                    captioningState.captioningListener);
        }
        OfflineVideoPlayer player = this.player;
        if (player.mediaPlayer != null) {
            player.mediaPlayer.stop();
            player.mediaPlayer.release();
        }
        // The local server is stopped only after the media player has been stopped and released.
        player.server.stop();
        // Clears hideControlsTask and anything else posted to mainHandler; the progress chain was
        // already removed in onPause.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPrepared() {
        LVSubtitleTrack[] subtitleTracks = this.player.mediaPlayer.getSubtitleTracks();
        if (subtitleTracks != null) {
            for (LVSubtitleTrack subtitleTrack : subtitleTracks) {
                // Each track is converted by the injected SubtitleTrackMapper and appended to the
                // list shared with the view model.
                subtitleItems.add(trackItemFactory.getValue().toSubtitleItem(subtitleTrack, true));
            }
        }
        int duration = this.player.mediaPlayer.getDuration();
        toggleControls();
        SubtitleViewModel subtitleState = subtitleHolder.getValue();
        // hasSubtitles is true only when the view model's subtitle list is non-empty.
        subtitleState.hasSubtitles.update(!subtitleState.subtitleItems.isEmpty());

        // A subtitle already selected in the view model is applied to the newly prepared player.
        SubtitleMobile subtitle = subtitleHolder.getValue().getSelectedSubtitle();
        if (subtitle != null) {
            player.selectSubtitle(subtitle.getName(), subtitle.getSubtitleType());
        }
        // The seek bar works in milliseconds, the same unit as getCurrentPosition() and seekTo().
        seekBar.setMax(duration);
        this.bufferingView.setVisibility(View.GONE);
        updateTimeLabels(0, duration);
    }

    /**
     * Worked example: position 3725000 and duration 5400000 give elapsed 62 minutes, which is 1
     * hour, 2 minutes and 5 seconds, shown as " 1:02:05" (the %2d pads with a space). Remaining
     * 1675000 gives 27 minutes and 55 seconds with zero hours, shown as "27:55".
     */
    final void updateTimeLabels(int position, int duration) {
        int remaining = duration - position;
        int leftHours = remaining / 60000 / 60;
        int leftMinutes = remaining / 60000 % 60;
        int leftSeconds = remaining % 60000 / 1000;
        int elapsedHours = position / 60000 / 60;
        int elapsedMinutes = position / 60000 % 60;
        int elapsedSeconds = position % 60000 / 1000;

        if (elapsedHours > 0) {
            this.elapsedText.setText(String.format("%2d:%02d:%02d", elapsedHours, elapsedMinutes, elapsedSeconds));
        } else {
            this.elapsedText.setText(String.format("%02d:%02d", elapsedMinutes, elapsedSeconds));
        }
        if (leftHours > 0) {
            this.leftText.setText(String.format("%2d:%02d:%02d", leftHours, leftMinutes, leftSeconds));
        } else {
            this.leftText.setText(String.format("%02d:%02d", leftMinutes, leftSeconds));
        }
    }



    @Override
    public final void onSubtitleText(Spanned spanned) {
        SubtitleViewModel subtitleState = subtitleHolder.getValue();
        // A null text throws NullPointerException with message "text" before any view-model field
        // changes.
        Objects.requireNonNull(spanned, "text");
        subtitleState.subtitleText.update(spanned);
        subtitleState.subtitleVisible.update(true);
    }

    @Override
    public final void onSubtitleCleared() {
        // hide the subtitle text
        SubtitleViewModel subtitleState = subtitleHolder.getValue();
        // Only visibility changes; the last subtitle text stays in the view model.
        subtitleState.subtitleVisible.update(false);
    }

    final class PresenterEventReceiver extends PresenterReceiver {

        public PresenterEventReceiver() {
            // Passing Event.class tells the base receiver which enum type this receiver handles;
            // the instance is registered in onResume.
            super(Event.class);
        }

        @Override
        public final void onEvent(Enum enumValue, Serializable extra) {
            switch ((Event) enumValue) {
                case SUBTITLE_CHOSEN:
                    // The selected subtitle is read from the shared view model rather than from
                    // the event's extra.
                    SubtitleMobile item = subtitleHolder.getValue().getSelectedSubtitle();
                    if(item!=null) {
                        player.selectSubtitle(item.getName(), item.getSubtitleType());
                        return;
                    }
                    // With nothing selected, selectSubtitle gets the empty name and -1 type seen
                    // here instead of a track.
                    player.selectSubtitle("", -1);
                    break;
                case SUBTITLES_CLOSED:
                    // This restarts playback paused by showSubtitleDialog, then falls through to
                    // default, which only breaks.
                    player.mediaPlayer.start();
                default:
                    break;
            }
        }
    }

    /**
     * It re-posts itself every 500 ms whether or not the player is playing, and only moves the
     * seek bar during playback.
     */
    final class ProgressUpdater implements Runnable {
        public final void run() {
            if (OfflineMediaPlayerActivity.this.player.isPlaying()) {
                long position = OfflineMediaPlayerActivity.this.player.mediaPlayer.getCurrentPosition();
                // setProgress fires SeekBarListener with userInitiated false, so the labels
                // refresh without a seek.
                OfflineMediaPlayerActivity.this.seekBar.setProgress((int) position);
            }
            OfflineMediaPlayerActivity.this.progressHandler.postDelayed(OfflineMediaPlayerActivity.this.progressUpdater, 500);
        }
    }

    final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public final void onProgressChanged(SeekBar seek, int progress, boolean userInitiated) {
            // Only user drags seek, which keeps the poller's own progress updates from causing
            // seeks.
            if (userInitiated) {
                OfflineMediaPlayerActivity.this.player.mediaPlayer.seekTo(progress);
            }
            // The seek bar maximum serves as the duration, so the labels are correct only after
            // onPrepared has set it.
            OfflineMediaPlayerActivity.this.updateTimeLabels(progress, seek.getMax());
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seek) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seek) {
        }
    }
}

/*
 * A player control overlay that inflates a data-binding layout around a seek-bar model and fills
 * the title, info text, logo, begin and end times and favourite state from either a TV program or
 * a movie. The progress setters write into that shared model and then notify it of the change.
 * Favourite and subtitle/audio presses are posted to the synopsis presenter through the event bus.
 * The full-screen button switches the attached activity between sensor portrait and sensor
 * landscape, and records the lock in a static orientation type shared by every instance. Hiding
 * fades the alpha out with a single animator that is replaced on each fade and ends by setting the
 * view GONE.
 */
package dk.torletro.tvuniverse.player.dockableplayer.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import datamanager.models.MovieInfo;

import dk.torletro.epgservice.models.EpgChannel;
import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.player.dockableplayer.seekbar.PlayerSeekBar;
import dk.torletro.tvuniverse.util.ProgramUtil;
import dk.torletro.tvuniverse.view.FavoriteButton;
import dk.torletro.tvuniverse.view.SubtitleAudioButton;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.PlayerControlViewBinding;
import unnamed.FavoriteRules;
import unnamed.ChannelRepository;
import unnamed.EpisodeFormatter;
import unnamed.PresenterEventBus;
import unnamed.ImageLoader;
import unnamed.DisplayUtils;
import unnamed.RecordingStore;
import unnamed.RecordingInfo;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import yiuo.mobile.tv.R;

public class PlayerControlView extends RelativeLayout {

    final Handler handler = new Handler();
    public ImageView fullScreenButton;

    /**
     * Holds the last fade started by animateAlpha so the next fade can cancel it; it is null until
     * the first fade.
     */
    public ValueAnimator animator = null;
    public FavoriteButton favoriteButton;
    public View topBar;
    /** The top bar's buttons (favourite, subtitles, cast). */
    public View topBarButtons;
    public View bottomBar;
    /**
     * Shared with the binding, which reads the progress, max, now and time values from it; the
     * constructors create it before setupViews hands it to the binding.
     */
    public PlayerSeekBar.SeekBarModel seekBarState;
    private Activity attachedActivity;
    private static final String logTag = PlayerControlView.class
            .getName();

    /**
     * Static, so every instance reads and writes the same value and it outlives any single view;
     * it starts as USER_DECIDED.
     */
    private static OrientationType orientationType = OrientationType.USER_DECIDED;

    private PlayerControlViewBinding layout;

    private TextView titleText;
    private TextView nowLabel;
    private TextView infoText;
    private ImageView backImageView;

    /**
     * Built once when the class loads, from the default locale's best pattern for the given
     * skeleton, so a later change of locale is not picked up.
     */
    private static java.text.DateFormat timeFormat = new SimpleDateFormat(
            DateFormat.getBestDateTimePattern(Locale.getDefault(), "mm:HH"),
            Locale.getDefault());

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must exist before setupViews runs, because setupViews passes it to the binding.
        this.seekBarState = new PlayerSeekBar.SeekBarModel();
        setupViews();
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.seekBarState = new PlayerSeekBar.SeekBarModel();
        setupViews();
    }

    /**
     * Must be called before the full-screen button is pressed, since the click handler calls
     * setRequestedOrientation on this activity without a null check.
     */
    public void setAttachedActivity(Activity activity) {
        this.attachedActivity = activity;
    }

    /**
     * 1 selects the enter-full-screen icon and 2 the close icon; any other value leaves the
     * current image unchanged.
     */
    public void setFullScreenButtonImage(int state) {
        switch(state) {
            case 1:
                this.fullScreenButton.setImageResource(R.drawable.player_controls_fullscreen);
                break;
            case 2:
                this.fullScreenButton.setImageResource(R.drawable.player_controls_fullscreen_close);
                break;
            default:
                break;
        }
    }

    public void setSecondaryProgress(int position) {
        PlayerSeekBar.SeekBarModel model = seekBarState;
        model.secondaryProgress = position;
        model.notifyChanged(27);
    }

    public static enum OrientationType {
        USER_DECIDED,
        LOCKED_IN_LANDSCAPE,
        LOCKED_IN_PORTRAIT
    }

    /**
     * Inflates the binding into this view, binds the seek-bar model, then finds the child views
     * and wires their listeners; the lookups below depend on the ids in that layout.
     */
    private void setupViews() {
        layout = PlayerControlViewBinding.inflate(LayoutInflater.from(getContext()), this);
        layout.setSeekBarModel(seekBarState);
        // Refresh and then apply, so the newly set model reaches the bound views;
        // setOnSeekBarChangeListener repeats the same pair after it sets the handler.
        layout.refreshBindings();
        layout.applyBindings();

        fullScreenButton = (ImageView)findViewById(R.id.fullScreenButton);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Landscape switches to portrait and portrait switches to landscape; any other
                // orientation value leaves both the activity and orientationType unchanged.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    attachedActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    orientationType = OrientationType.LOCKED_IN_PORTRAIT;
                }
                else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    attachedActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    orientationType = OrientationType.LOCKED_IN_LANDSCAPE;
                }
            }
        });

        backImageView = (ImageView)findViewById(R.id.backImageView);

        this.favoriteButton = (FavoriteButton) findViewById(R.id.favoriteButton);
        this.favoriteButton.setListener(new FavoriteButton.FavoritePressedListener() {
            @Override
            public void favoritePressed() {
                PresenterEventBus.post(getContext(), SynopsisPresenter.class, SynopsisPresenter.Event.favorite, null);
            }
        });
        layout.subtitleAudioButton.setListener(new SubtitleAudioButton.Listener() {
            @Override
            public void onSelected() {
                PresenterEventBus.post(getContext(), SynopsisPresenter.class, SynopsisPresenter.Event.showSubtitleAndAudio, null);
            }
        });
        titleText = (TextView) findViewById(R.id.title_text);
        nowLabel = (TextView) findViewById(R.id.now_label);
        infoText = (TextView) findViewById(R.id.info_text);
        ImageView logo = (ImageView) findViewById(R.id.logo);
        // On tablets the title and logo stay hidden; bindProgram and bindMovie likewise skip the
        // info text and logo there.
        if (DisplayUtils.isTablet(getContext())) {
            titleText.setVisibility(View.GONE);
            logo.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            logo.setVisibility(View.VISIBLE);
        }

        topBar = findViewById(R.id.player_control_overlay_top_bar);
        bottomBar = findViewById(R.id.player_control_overlay_bottom_bar);
        // Relies on the favourite button being a direct child of the top bar's button container in
        // the layout.
        topBarButtons = (View) favoriteButton.getParent();
    }

    /** Shows whether what plays is among the user's favourites. */
    public final void setIsFavorite(boolean isFavorite) {
        favoriteButton.setChecked(isFavorite);
    }

    public final void setSubtitleAudioEnabled(boolean enabled) {
        layout.subtitleAudioButton.setEnabled(enabled);
    }

    public void setProgress(int progress) {
        PlayerSeekBar.SeekBarModel model = seekBarState;
        model.progress = progress;
        model.notifyChanged(24);
    }

    public void setMax(int max) {
        PlayerSeekBar.SeekBarModel model = seekBarState;
        model.max = max;
        model.notifyChanged(16);
    }

    public void setNowProgress(float nowProgress) {
        PlayerSeekBar.SeekBarModel model = seekBarState;
        model.nowProgress = nowProgress;
        model.notifyChanged(23);
    }

    /**
     * 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden now marker keeps its place in the
     * layout.
     */
    public void setNowVisibility(boolean visible) {
        int i;
        PlayerSeekBar.SeekBarModel model = seekBarState;
        if (visible)
            i = 0;
        else
            i = 4;
        model.setNowVisibility(i);
    }

    void setOnBackButtonClickListener(OnClickListener listener) {
        backImageView.setOnClickListener(listener);
    }

    public OrientationType getOrientationType() {
        return orientationType;
    }

    /**
     * Writes the static field, so the change is seen by every instance.
     */
    public void setOrientationType(OrientationType type) {
        orientationType = type;
    }

    /**
     * Each call wraps the listener in a new interactor that replaces the previous handler, then
     * re-runs the bindings so the layout uses it.
     */
    public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener listener) {
        PlayerSeekBar.UiInteractor interactor = new PlayerSeekBar.UiInteractor();
        interactor.setListener(listener);
        layout.setSeekBarHandler(interactor);
        layout.refreshBindings();
        layout.applyBindings();
    }

    /**
     * On phones the info text is first filled from the recording store when it is ready, or
     * otherwise with the air time, and the channel logo is set. On every device the times, now
     * label and favourite button are then set from whether the program is live and whether it can
     * be a favourite.
     */
    public final void bindProgram(final TvProgram program) {
        titleText.setText(program.getTitle() + EpisodeFormatter.format(program.getEpisodeId()));

        final boolean isTablet = DisplayUtils.isTablet(getContext());
        if (isTablet) {
            infoText.setVisibility(View.GONE);
        } else {
            String programId = String.valueOf(program.getId());
            if (RecordingStore.isReady()) {
                // The lookup completes asynchronously and its result is delivered on the main
                // thread, so the info text changes after this method returns.
                RecordingStore.get().findRecording(programId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<RecordingInfo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(RecordingInfo recording) {
                                infoText.setText(ProgramUtil.getRecordingStatusText(
                                        getContext(), program, recording));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed lookup is logged and the info text falls back to the
                                // same air-time text used when the store is not ready.
                                Log.e(logTag,
                                        "Error fetching recording from cache: "
                                                + e.getMessage());
                                infoText.setText(ProgramUtil.getAirTimeText(
                                        getContext(), program));
                            }
                        });
            } else {
                infoText.setText(ProgramUtil.getAirTimeText(getContext(), program));
            }

            final EpgChannel channel = ChannelRepository.findChannel(program
                    .getChannelId());
            // An unknown channel leaves the logo exactly as it was before.
            if (channel != null) {
                setChannelLogo(channel.getSmallSeappLogoPath());
            }
        }
        // Begin and end times and the now label are only set for a program that is airing now.
        // For other programs they are cleared and the now label is hidden.
        if (ProgramUtil.isLive(program)) {
            seekBarState.setBeginTime(timeFormat.format(program.getBegin()));
            seekBarState.setEndTime(timeFormat.format(program.getEnd()));
            if (!isTablet)
                nowLabel.setVisibility(View.VISIBLE);
        } else {
            seekBarState.setBeginTime("");
            seekBarState.setEndTime("");
            nowLabel.setVisibility(View.GONE);
        }

        if (FavoriteRules.canBeFavorited(program, TVUniverseApplication.getInstance().session)) {
            favoriteButton.setVisibility(View.VISIBLE);
            // Favourite state for a program is looked up by its series channel id, converted to a
            // string.
            favoriteButton.setChecked(TVUniverseApplication.getInstance().getFavoritesManager().isFavorite(String.valueOf(program.getSeriesChannelId())));
        } else {
            favoriteButton.setVisibility(View.GONE);
        }
    }

    /**
     * An episode that names a TV show shows the show's name and checks the favourite against the
     * show id; otherwise the movie's own name and id are used. Unlike bindProgram, the favourite
     * button is always made visible here.
     */
    public final void bindMovie(final MovieInfo movieInfo) {
        favoriteButton.setVisibility(View.VISIBLE);
        if (movieInfo.getEpisodeInfo() != null && movieInfo.getEpisodeInfo().getTvShow() != null) {
            titleText.setText(movieInfo.getEpisodeInfo().getTvShow());
            favoriteButton.setChecked(TVUniverseApplication.getInstance().getFavoritesManager().isFavorite(movieInfo.getEpisodeInfo().getTvShowId()));
        } else {
            titleText.setText(movieInfo.getName());
            favoriteButton.setChecked(TVUniverseApplication.getInstance().getFavoritesManager().isFavorite(movieInfo.getId()));
        }

        if (DisplayUtils.isTablet(getContext())) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setText(ProgramUtil.getMovieDescription(getContext(), movieInfo));
            setChannelLogo(ProgramUtil.getIconUrl(movieInfo));
        }
    }

    /**
     * With hours above zero the result is "h:mm:ss" with the hour padded to two places by a space,
     * so (1, 5, 9) gives " 1:05:09"; otherwise (0, 5, 9) gives "05:09" and the hours are dropped.
     */
    static String formatTime(int hours, int minutes, int seconds) {
        if (hours > 0) {
            return String.format(getTimeFormatPattern(true), hours, minutes, seconds);
        }

        return String.format(getTimeFormatPattern(false), minutes, seconds);
    }

    private void setChannelLogo(String path) {
        ImageView logo = (ImageView) findViewById(R.id.logo);
        // TextUtils.isEmpty is true for null as well as for "", so a missing path hides the logo.
        if (!TextUtils.isEmpty(path)) {
            logo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().picasso
                    .load(path)
                    .into(logo, null);
        } else {
            logo.setVisibility(View.GONE);
        }
    }

    /**
     * The hide event is posted on every call, even when the view is already hidden and no fade
     * runs.
     */
    public final void hideControls(int duration) {
        PresenterEventBus.post(getContext(), SynopsisPresenter.class, SynopsisPresenter.Event.onPlayerControlsHide, null);

        // If visible then animate out (visible = 0)
        if (getVisibility() == View.VISIBLE)
            animateAlpha(1.0f, 0.0f, duration);
    }

    /*
     * Animates the alpha of this view between the given values
     */
    final void animateAlpha(final float from, final float to, final int duration) {
        // Cancelling stops the old fade so two animators never set alpha at once. A cancelled
        // fade-out still reaches onAnimationEnd and sets GONE, and the start listener of the new
        // animator makes the view visible again.
        if (animator != null)
            animator.cancel();

        animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PlayerControlView.this.setAlpha((float)animation.getAnimatedValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Making the view visible at the start lets a fade-in begin from GONE.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If 'to' is 0.0f we set GONE.
                if (to == 0.0f)
                    setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The duration is in milliseconds and comes straight from the caller, as hideControls
        // passes it through.
        animator.setDuration(duration);
        animator.start();
    }


    private static String getTimeFormatPattern(boolean includeHours) {
        // The hours field uses %2d, so one-digit hours get a leading space instead of a zero,
        // while minutes and seconds use %02d.
        return includeHours ? "%2d:%02d:%02d" : "%02d:%02d";
    }
}

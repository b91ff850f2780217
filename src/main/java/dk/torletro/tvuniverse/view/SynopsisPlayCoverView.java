/*
 * Binds a SynopsisState into the cover. showSynopsisWithFlag stores the state and casting flag,
 * refreshes a movie's IMDb rating, then binds the text and chooses the buttons. setHasAccess
 * reruns that button choice on its own. setMovieInfo alone only updates the rating text and flag,
 * which bindSynopsisContent later turns into visibility. Taps leave the view: play posts the
 * stored SynopsisContent to the synopsis presenter, rent calls the registered listener, and
 * reminder creates one for the state's program.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import datamanager.models.MovieInfo;
import datamanager.models.player.PlayerContentType;
import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.legacy.datamodels.Rating;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.util.ProgramUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.BlurTransformation;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.PlayerCallback;
import unnamed.PresenterEventBus;
import unnamed.RentalClickListener;
import yiuo.mobile.tv.R;

/**
 * The older synopsis screen's page over its player: the content's image, title, info and
 * description, its action (play, rent, or a reminder for a coming program), a loading notice while
 * a stream starts, and a notice while the content plays on a cast device.
 */
public class SynopsisPlayCoverView extends FrameLayout {
    public static final String LOG_TAG = SynopsisPlayCoverView.class.getSimpleName();

    /** Told how far the description is expanded (0 collapsed, 1 fully expanded). */
    public interface SynopsisTextExpandListener {
        void onExpandProgress(float offset);
    }

    public final View topBar;
    public final View topBarButtons;
    public final ExpandableFontTextView descriptionText;
    /** How far the related list's drawer is open (0 closed, 1 open); the description is not dragged while it is open. */
    public float drawerProgress;
    /**
     * Set by setMovieInfo and read by bindSynopsisContent; a hidden rating is made INVISIBLE, so
     * it keeps its space.
     */
    public boolean imdbRatingShown;
    /**
     * Defaults to true, so rent shows only after access is set false. Writing the field directly
     * does not refresh the buttons, but setHasAccess does.
     */
    public boolean hasAccess = true;

    private final ImageView image;
    private final TextView title;
    private final TextView info;
    private final View infoPanel;
    private final View imdbRatingLayout;
    private final TextView imdbRatingText;
    private final View actions;
    private final View playButton;
    private final View rentButton;
    private final View reminderButton;
    private final View chromecastInfo;
    private final View notification;
    private final TextView progressText;

    /**
     * Read only when setUrl starts a load; changing it does not touch an image already loaded.
     */
    private boolean useBlur;
    private String imageUrl;
    /**
     * What the play button posts. It is set apart from state and stays null until
     * setSynopsisContent runs, so a tap before that posts null.
     */
    private SynopsisContent synopsisContent;
    private SynopsisState state;
    private MovieInfo movieInfo;
    /**
     * Kept from the last showSynopsisWithFlag, so that a later updateActionButton from
     * setHasAccess still hides the buttons while casting.
     */
    private boolean casting;
    private RentalClickListener rentalClickListener;

    public SynopsisPlayCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this frame, where the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.synopsis_play_cover_view, this, true);
        image = findViewById(R.id.cover_image);
        topBar = findViewById(R.id.cover_top_bar);
        topBarButtons = findViewById(R.id.cover_top_bar_buttons);
        title = findViewById(R.id.cover_title);
        infoPanel = findViewById(R.id.cover_info);
        info = findViewById(R.id.cover_info_text);
        imdbRatingLayout = findViewById(R.id.cover_imdb_rating);
        imdbRatingText = findViewById(R.id.cover_imdb_rating_text);
        descriptionText = findViewById(R.id.cover_description);
        descriptionText.setShadowView((TextView) findViewById(R.id.cover_description_shadow));
        actions = findViewById(R.id.cover_actions);
        playButton = findViewById(R.id.cover_play_button);
        rentButton = findViewById(R.id.cover_rent_button);
        reminderButton = findViewById(R.id.cover_reminder_button);
        chromecastInfo = findViewById(R.id.cover_chromecast_info);
        notification = findViewById(R.id.cover_notification);
        progressText = findViewById(R.id.cover_progress_text);

        // The play button has the synopsis presenter load the shown content and play it (a bare
        // startPlayer would reach the screen too, which plays the event's content).
        playButton.setOnClickListener(v -> PresenterEventBus.post(getContext(), SynopsisPresenter.class,
                SynopsisPresenter.Event.showAndPlay, synopsisContent));
        rentButton.setOnClickListener(v -> {
            if (rentalClickListener != null) {
                rentalClickListener.onRentalClicked();
            }
        });
        reminderButton.setOnClickListener(v -> createReminder());
    }

    public void setUseBlur(boolean useBlur) {
        this.useBlur = useBlur;
    }

    public boolean getUseBlur() {
        return useBlur;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Loads the image at url (blurred when asked) into the cover; the callback is told when it is in. */
    public void setUrl(String url, boolean fit, PlayerCallback callback) {
        // The url is stored even when empty, so getImageUrl reports the last request. An empty or
        // null url keeps the previous image and never calls the callback.
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequest request = ImageLoader.getInstance().load(url);
        if (useBlur) {
            request = request.transform(new BlurTransformation(getContext(), 20));
        }
        request.into(image, callback);
    }

    public void setSynopsisContent(SynopsisContent content) {
        synopsisContent = content;
    }

    public void setMovieInfo(MovieInfo movieInfo) {
        this.movieInfo = movieInfo;
        // A null movie, a missing rating or a rating of zero or less clears the flag. The text is
        // written only when the rating is shown, so the hidden view may keep an earlier value.
        final Rating rating = movieInfo != null ? movieInfo.getRatingImdb() : null;
        imdbRatingShown = rating != null && rating.rating > 0;
        if (imdbRatingShown) {
            imdbRatingText.setText(getResources().getString(R.string.synopsis_cover_imdb_rating, rating.rating));
        }
    }

    public View getImdbRatingLayout() {
        return imdbRatingLayout;
    }

    public void setSynopsisTextExpandListener(final SynopsisTextExpandListener listener) {
        // Passing null removes the expand listener. Only progress is forwarded; onHeightSettled is
        // ignored.
        descriptionText.setExpandTextListener(listener == null ? null : new ExpandableFontTextView.ExpandTextListener() {
            @Override
            public void onExpandProgress(float progress) {
                listener.onExpandProgress(progress);
            }

            @Override
            public void onHeightSettled() {
            }
        });
    }

    public void setOnMovieRentalClickedListener(RentalClickListener listener) {
        rentalClickListener = listener;
    }

    public void showSynopsis(SynopsisState state) {
        showSynopsisWithFlag(state, false);
    }

    /** Shows the state's content; while it plays on a cast device (casting) its action buttons stay hidden. */
    public void showSynopsisWithFlag(SynopsisState state, boolean casting) {
        this.state = state;
        this.casting = casting;
        // The rating is refreshed only when the state carries a movie. Otherwise the flag from an
        // earlier setMovieInfo stays and still decides the rating's visibility.
        if (state != null && state.getMovieInfo() != null) {
            setMovieInfo(state.getMovieInfo());
        }
        // The rating is handled first because bindSynopsisContent reads imdbRatingShown; the
        // buttons come last and use the fields just stored.
        bindSynopsisContent();
        updateActionButton();
    }

    /** Binds the title, info line and description of the shown state. */
    public void bindSynopsisContent() {
        // With no state, every view keeps its earlier text and visibility.
        if (state == null) {
            return;
        }
        final TvProgram program = state.getTvProgram();
        final MovieInfo movie = state.getMovieInfo();
        // The program is used only when there is no movie. With both, the movie wins; with
        // neither, the earlier text stays.
        if (program != null && movie == null) {
            title.setText(program.getTitle());
            info.setText(ProgramUtil.getGenreAndDuration(program));
            descriptionText.setExpandableText(program.getDescription());
        } else if (movie != null) {
            title.setText(movie.getPresentableTitle());
            info.setText(TextUtils.join(", ", movie.getGenres()));
            // A missing long summary clears the description rather than leaving the previous one.
            descriptionText.setExpandableText(movie.getSummaryLong() != null ? movie.getSummaryLong() : "");
        }
        imdbRatingLayout.setVisibility(imdbRatingShown ? VISIBLE : INVISIBLE);
    }

    /**
     * Shows the action that the content has: a reminder for a program that is still to come, the
     * rent button for a movie without access, else play when the content is available.
     */
    public void updateActionButton() {
        // No state or an active cast hides the whole container and leaves each button's own
        // visibility as it was.
        if (state == null || casting) {
            hideActionButtons();
            return;
        }
        final TvProgram program = state.getTvProgram();
        final boolean comingProgram = program != null && state.getContentType() != PlayerContentType.movie
                && ProgramUtil.isFuture(program);
        final boolean rentable = state.getMovieInfo() != null && state.getContentType() == PlayerContentType.movie && !hasAccess;
        // Shown only for a coming program that ProgramUtil neither blocks nor hides. A coming
        // program never gets play, so a hidden reminder leaves no visible button.
        reminderButton.setVisibility(comingProgram && !ProgramUtil.blocksReminder(program) && !ProgramUtil.hidesReminder(program) ? VISIBLE : GONE);
        rentButton.setVisibility(rentable ? VISIBLE : GONE);
        // Play is the fallback. A past program whose state is available shows play only; a movie
        // without access shows rent and not play.
        playButton.setVisibility(!comingProgram && !rentable && state.isAvailable() ? VISIBLE : GONE);
        // Made visible on every call, which undoes an earlier hideActionButtons.
        actions.setVisibility(VISIBLE);
    }

    private void createReminder() {
        final TvProgram program = state != null ? state.getTvProgram() : null;
        if (program == null) {
            return;
        }
        // Reminder lead time comes from preferences, as the reminder button's does.
        final int minutesBefore = TVUniverseApplication.getPreferences().getInt("reminder_time", 10);
        // The reminder is created on the io scheduler, and its result reaches the subscriber on
        // the main thread.
        TVUniverseApplication.instance.reminderManager().createReminder(program, minutesBefore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SynopsisPlayCoverView$8(this, program, minutesBefore));
        // Hidden at once, before the reminder call completes, so a second tap cannot start another
        // one.
        reminderButton.setVisibility(GONE);
    }

    public void setHasAccess(boolean hasAccess) {
        this.hasAccess = hasAccess;
        // Access decides between rent and play, so the buttons are chosen again at once.
        updateActionButton();
    }

    public void hideActionButtons() {
        actions.setVisibility(GONE);
    }

    public boolean isNotificationShowing() {
        return notification.getVisibility() == VISIBLE;
    }

    public void showNotification() {
        // Clears text left by an earlier load, so the notice is blank until setProgressSpinnerText
        // runs.
        progressText.setText("");
        notification.setVisibility(VISIBLE);
    }

    public void hideNotification() {
        notification.setVisibility(GONE);
    }

    public void setProgressSpinnerText(String text) {
        progressText.setText(text);
    }

    public void showChromecastInfo() {
        chromecastInfo.setVisibility(VISIBLE);
    }

    public void hideChromecastInfo() {
        chromecastInfo.setVisibility(GONE);
    }

    /**
     * Moves the info and actions with the related list's drawer (offsetX, its progress offsetY) and
     * keeps them clear of the cast mini controller while that shows.
     */
    public void setControlsPositionRelatedToDrawerOffset(float offsetX, float offsetY, boolean miniControllerVisible) {
        drawerProgress = offsetY;
        infoPanel.setTranslationX(offsetX);
        // Only the bottom padding changes; while the mini controller shows, it equals the
        // controller's height, so the panel clears it.
        infoPanel.setPadding(infoPanel.getPaddingLeft(), infoPanel.getPaddingTop(), infoPanel.getPaddingRight(),
                miniControllerVisible ? getResources().getDimensionPixelSize(R.dimen.cast_mini_controls_height) : infoPanel.getPaddingLeft());
    }

    /** Back to rest once the player shows: no loading text, the description collapsed. */
    public void reset() {
        progressText.setText("");
        descriptionText.applyCollapsedMaxLines();
    }
}

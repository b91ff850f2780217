/*
 * Movie synopsis view that fills title, genre line, description, rating, director, cast, logo,
 * resume progress and download controls from the MovieInfo inside the current synopsis state. On
 * top of the base class's synopsis events, it subscribes a DownloadReceiver to a DownloadPresenter
 * while attached, so failures, progress and completion for the shown movie redraw the download
 * area through updateDownloadState(). The one-argument constructor puts the view in rental mode,
 * which hides the play section and can show rental and download buttons; the XML constructor
 * leaves it in player mode with a clickable play section. Download events only update the UI after
 * bindContent() has set the movie they are matched against.
 */
package dk.torletro.tvuniverse.player;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import datamanager.models.MovieInfo;

import dk.torletro.hlsoffline.model.Download;
import dk.torletro.legacy.datamodels.Rating;
import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.download.DownloadEventReceiver;
import dk.torletro.tvuniverse.download.DownloadPresenter;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.renting.views.RentalButton;
import dk.torletro.tvuniverse.util.ProgramUtil;
import dk.torletro.tvuniverse.view.DownloadButton;

import java.util.Locale;

import unnamed.DownloadRepository;
import unnamed.ImageLoader;
import unnamed.PlayEventBuilder;
import unnamed.PresenterEventBus;
import unnamed.RatingBinder;
import unnamed.RentalClickListener;
import unnamed.TextMarquee;
import unnamed.TrackingEvent;

import yiuo.mobile.tv.R;

public class MovieSynopsisInfoView extends BaseSynopsisInfoView {
    static final String TAG = MovieSynopsisInfoView.class.getName();
    RentalClickListener rentalClickListener;
    private RentalButton rentalButton;
    private TextView imdbUserRating;
    private TextView imdbOutOfView;
    private TextView imdbVotes;
    private TextView genreInfoView;
    private TextView directorView;
    private TextView castView;
    private FrameLayout imdbRatingLayout;
    private ProgressBar bookmarkProgressBar;
    private View downloadArea;
    private DownloadButton downloadButton;
    private TextView downloadProgressText;
    private ProgressBar downloadProgressBar;
    private ProgressBar downloadStartingProgressBar;
    private View playSection;
    private MovieInfo movieInfo;
    /**
     * Set only by the one-argument constructor; bindContent() uses it to choose between the rental
     * layout (no play section, marquee title, rental button) and the player layout.
     */
    private boolean isRentalMode = false;
    /**
     * Id of the last movie whose synopsis view was tracked; it starts empty so the first bound
     * movie is always tracked.
     */
    private String lastMovieId = "";

    private DownloadPresenter downloadPresenter;
    private DownloadReceiver downloadReceiver;

    public MovieSynopsisInfoView(Context context) {
        super(context, null);
        // Assigned after super() returns, which is after this field's initializer has run, so the
        // value sticks.
        this.isRentalMode = true;
    }

    public MovieSynopsisInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created on the first attach and kept for later attach cycles; detach stops it but does
        // not discard it.
        if (downloadPresenter == null) {
            downloadPresenter = new DownloadPresenter(getContext());
        }

        // The receiver is registered before start(), so it is already listening when the presenter
        // starts.
        PresenterEventBus.register(getContext(), DownloadPresenter.class, downloadReceiver, downloadPresenter.getEventNames());
        downloadPresenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach undoes attach in reverse order: stop the presenter, then remove the receiver.
        downloadPresenter.stop();
        PresenterEventBus.unregister(getContext(), downloadReceiver);
    }

    @Override
    public final void setupViews() {
        // This runs from the base constructor, before field initializers, which is why this field
        // has no initializer that could replace the value after setupViews() returns.
        downloadReceiver = new DownloadReceiver();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        inflater.inflate(R.layout.player_movie_info, this, true);

        titleView = (TextView) findViewById(R.id.title);
        genreInfoView = (TextView) findViewById(R.id.genre_info);
        descriptionView = (TextView) findViewById(R.id.description);
        imdbRatingLayout = (FrameLayout) findViewById(R.id.imdb_rating_layout);

        imdbUserRating = (TextView) findViewById(R.id.imdb_user_rating);
        imdbOutOfView = (TextView) findViewById(R.id.imdb_rating_out_off);
        imdbVotes = (TextView)findViewById(R.id.imdb_votes);

        rentalButton = (RentalButton) findViewById(R.id.rentalButtonView);

        downloadArea = findViewById(R.id.downloadArea);
        downloadButton = (DownloadButton) findViewById(R.id.downloadButton);
        downloadProgressText = (TextView) findViewById(R.id.downloadProgressText);
        downloadProgressBar = (ProgressBar) findViewById(R.id.downloadProgressBar);
        downloadStartingProgressBar = (ProgressBar) findViewById(R.id.downloadStartingProgressBar);

        bookmarkProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        directorView = (TextView) findViewById(R.id.directorTextView);
        castView = (TextView) findViewById(R.id.castTextView);


        playSection = findViewById(R.id.play_section);
        playSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before the first bind. Without access it posts show, and with
                // access it posts showAndPlay, both carrying the movie id.
                if (movieInfo != null) {
                    if (!movieInfo.hasAccess()) {
                        PresenterEventBus.post(getContext(), SynopsisPresenter.class,
                                SynopsisPresenter.Event.show,
                                SynopsisContent.forMovie(movieInfo.getId()));
                    } else {
                        PresenterEventBus.post(getContext(), SynopsisPresenter.class,
                                SynopsisPresenter.Event.showAndPlay,
                                SynopsisContent.forMovie(movieInfo.getId()));
                    }
                }
            }
        });

        // Must run here because the base class refreshes this button as soon as a state is set.
        this.setUpFavoriteButton(R.id.favoriteButton);

        downloadButton.setCallback(new DownloadButton.DownloadCallBack() {
            @Override
            public void onDownloadStarted() {
                // Swaps the button for the starting spinner; updateDownloadState() swaps them back
                // once a non-null Download arrives.
                downloadButton.setVisibility(View.GONE);
                downloadStartingProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadStopped() {
                // Hides only the progress views; downloadArea and the button keep their
                // visibility.
                downloadProgressBar.setVisibility(View.GONE);
                downloadProgressText.setVisibility(View.GONE);
                // Clears the button's download reference once a download stops.
                downloadButton.setDownload(null);
            }
        });
    }

    /**
     * Needs movieInfo to be set, so it is only called after bindContent() has assigned it. For
     * non-downloadable movies it returns before touching any view, so the download area keeps
     * whatever visibility it had.
     */
    private void updateDownloadState(Download download) {
        // Do not show download items for non-downloadable items
        if (!movieInfo.isDownloadable()) {
            return;
        }

        // Always show the downloadArea view for downloadable items
        this.downloadButton.setDownload(download);
        downloadArea.setVisibility(View.VISIBLE);

        if (download == null) {
            // Not downloaded yet.
            downloadProgressBar.setVisibility(View.GONE);
            downloadProgressText.setVisibility(View.GONE);
            return;
        }

        downloadButton.setVisibility(View.VISIBLE);
        downloadStartingProgressBar.setVisibility(View.GONE);

        // Statuses other than the three below leave the check state and progress views as they
        // were, apart from the visibility set just above.
        switch (download.getDownloadStatus()) {
            case DOWNLOADED:
                // Show a checked button and clear the progress text.
                downloadButton.setChecked(true);
                downloadProgressBar.setVisibility(View.GONE);
                downloadProgressText.setVisibility(View.VISIBLE);
                downloadProgressText.setText("");
                break;
            case IN_PROGRESS:
                // Show an unchecked button and the progress text.
                downloadButton.setChecked(false);
                downloadProgressBar.setVisibility(View.VISIBLE);
                downloadProgressText.setVisibility(View.VISIBLE);

                // Rounds the progress to a whole number: 42.6 becomes "43 %", the doubled percent
                // sign printing a literal percent sign.
                String progressText = String.format(new Locale("da", "DK"), "%.0f %%", download.getDownloadProgress());
                downloadProgressText.setText(progressText);
                break;
            case PAUSED:
                // Show an unchecked button and a message about being paused.
                downloadButton.setChecked(false);
                downloadProgressBar.setVisibility(View.GONE);
                downloadProgressText.setVisibility(View.VISIBLE);
                downloadProgressText.setText(R.string.synopsis_download_paused);
                break;
            default:
                break;
        }
    }

    @Override
    public final void bindContent() {
        // movieInfo is assigned even when the state holds none, so later download events then
        // match no movie and all views keep their previous content.
        movieInfo = synopsisState.movieInfo;
        if (movieInfo == null || getContext() == null) {
            return;
        }

        // Tracks only when the id changes: binding movie A, then A again, then B sends two events,
        // not three.
        if (!lastMovieId.equals(movieInfo.getId())) {
            lastMovieId = movieInfo.getId();
            TrackingEvent event = new TrackingEvent("View Content Synopsis",
                    PlayEventBuilder.build(synopsisState, "View Content Synopsis", null, true));
            TVUniverseApplication.getInstance().getTracker().track(event);
        }

        titleView.setText(movieInfo.getTitle());

        // Resume progress
        if (movieInfo.getBookmark_percentage() != 0) {
            bookmarkProgressBar.setVisibility(VISIBLE);
            bookmarkProgressBar.setProgress(movieInfo.getBookmark_percentage());
        } else {
            bookmarkProgressBar.setVisibility(GONE);
        }


        Rating[] ratings = movieInfo.getRatings();
        if (ratings != null && ratings.length > 0) {
            for (Rating rating : ratings) {
                // Only ratings whose source is "imdb" are bound; other sources are skipped, and if
                // none match, the rating layout keeps its previous visibility.
                switch (rating.source) {
                    case "imdb":
                        RatingBinder.bind((BaseActivity) this.getContext(), rating,
                                PlayEventBuilder.build(synopsisState,
                                        "View Content Rating",
                                        getEntryPoint(),
                                        getRelatedContent()),
                                imdbUserRating,
                                imdbOutOfView,
                                imdbVotes,
                                imdbRatingLayout);
                        break;
                }
            }
        } else {
            imdbRatingLayout.setVisibility(GONE);
        }

        String genre;
        // With no genres the genre part is dropped entirely, so the line never starts with an
        // empty item and a comma.
        if (movieInfo.getGenres().isEmpty()) {
            genre = "";
        } else {
            genre = TextUtils.join(", ", movieInfo.getGenres());
        }

        String minutesString = String.format(getContext().getResources().getString(R.string.synopsis_movies_minutes), movieInfo.getLengthInMinutes());
        // For genres Drama and Thriller the line reads "Drama, Thriller, <year>, <minutes text> ";
        // without genres it is "<year>, <minutes text> ", each with a trailing space.
        if (genre.isEmpty()) {
            genreInfoView.setText(String.format("%s, %s ", movieInfo.getYear(), minutesString));
        } else {
            genreInfoView.setText(String.format("%s, %s, %s ", genre, movieInfo.getYear(), minutesString));
        }

        descriptionView.setText(movieInfo.getSummaryMedium());

        String director = "";
        if (movieInfo.getDirectors() != null && movieInfo.getDirectors().length > 0) {
            director = TextUtils.join(", ", movieInfo.getDirectors());
        }
        if (!director.equals("")) {
            String directorText = getResources().getString(R.string.synopsis_director);
            SpannableStringBuilder sb = new SpannableStringBuilder(directorText + "  " + director);
            // Only the label is bold: for a label of length 9 the span covers characters 0 to 8,
            // and the names after the two spaces stay regular; the cast line below is built the
            // same way.
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, directorText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            directorView.setVisibility(VISIBLE);
            directorView.setText(sb);
        } else {
            directorView.setVisibility(GONE);
        }

        String cast = "";
        if (movieInfo.getCast() != null && movieInfo.getCast().length > 0) {
            cast = TextUtils.join(", ", movieInfo.getCast());
        }
        if (!cast.equals("")) {
            String castText = getResources().getString(R.string.synopsis_cast);
            SpannableStringBuilder sb = new SpannableStringBuilder(castText + "  " + cast);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, castText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            castView.setVisibility(VISIBLE);
            castView.setText(sb);
        } else {
            castView.setVisibility(GONE);
        }

        // Reset download button (make it invisible) because is has to be visible in certain cases.
        downloadButton.setVisibility(GONE);

        // After the reset above, the button is visible in rental mode for downloadable movies, and
        // in either mode updateDownloadState() below makes it visible when a Download record
        // exists.
        if (isRentalMode) {
            playSection.setVisibility(GONE);
            TextMarquee.enable(titleView);
            if (movieInfo.isDownloadable()) {
                downloadButton.setVisibility(VISIBLE);
            }
        } else {
            playSection.setVisibility(VISIBLE);
            // The icon shows rental for movies without access and playback otherwise, matching the
            // event the play section posts.
            ImageView play = (ImageView) findViewById(R.id.play);
            if (!movieInfo.hasAccess()) {
                play.setImageResource(R.drawable.synopsis_sidebar_vodrental);
            } else {
                play.setImageResource(R.drawable.synopsis_sidebar_play);
            }
            TextMarquee.disable(titleView);
        }

        final String logoUrl = ProgramUtil.getIconUrl(movieInfo);
        ImageView logo = (ImageView) findViewById(R.id.logo);
        // An empty URL hides the logo instead of leaving the image of a previously bound movie.
        if (!"".equals(logoUrl)) {
            logo.setVisibility(VISIBLE);
            ImageLoader.getInstance().picasso.load(logoUrl).into(logo, null);
        } else {
            logo.setVisibility(GONE);
        }

        DownloadRepository repository = DownloadRepository.INSTANCE;
        // Reads the locally stored download for this movie id; null makes updateDownloadState()
        // show the area without progress views.
        Download download = repository.getDownload(movieInfo.getId());
        updateDownloadState(download);
        downloadButton.setMovieinfo(movieInfo);

        if (rentalButton != null && movieInfo != null) {
            // Shown only in rental mode for movies without access; clicks go to the listener set
            // through setOnMovieRentalClickedListener(), or are logged when none is set.
            if (movieInfo.hasAccess() || !isRentalMode) {
                rentalButton.setVisibility(GONE);
            } else {
                rentalButton.setVisibility(VISIBLE);
                rentalButton.setPrice(movieInfo.getPrice());
                rentalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rentalClickListener != null) {
                            rentalClickListener.onRentalClicked();
                        } else {
                            Log.e(TAG, "No option for navigating to rental fragment");
                        }
                    }
                });
            }
        }
    }

    public void setOnMovieRentalClickedListener(RentalClickListener rentalClickListener) {
        this.rentalClickListener = rentalClickListener;
    }

    /**
     * UI updates happen only for downloads whose vodka id equals the id of the currently bound
     * movie; events for other downloads only produce toasts and log lines.
     */
    final class DownloadReceiver extends DownloadEventReceiver {

        @Override
        public void onDownloadEvent(DownloadPresenter.Event event, Download download) {
            switch (event) {
                case DownloadFailed: {
                    // Show error message
                    String title = (download == null || download.getMetadata() == null) ? "" : download.getMetadata().getTitle();
                    String msg = getContext().getResources().getString(R.string.error_download_failed, title);
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

                    // Update UI.
                    if (download != null && movieInfo != null &&
                            download.getVodkaId().equals(movieInfo.getId())) {
                        updateDownloadState(download);
                    }
                    break;
                }
                case ProgressUpdated: {
                    Log.i(TAG, "onReceive: progress updated for " + download.getMetadata().getTitle() + " - " + download.getDownloadProgress());
                    if (download != null && movieInfo != null &&
                            download.getVodkaId().equals(movieInfo.getId())) {
                        updateDownloadState(download);
                    }
                    break;
                }
                case DownloadSpeedUpdated: {
                    // Speed updates are only logged, never shown in the view.
                    if (download == null || download.getMetadata() == null) {
                        return;
                    }
                    Log.i(TAG,
                            "onReceive: download speed updated for " + download.getMetadata().getTitle()
                                    + " - " + download.getCurrentDownloadSpeed() + " KB/s");
                    break;
                }
                case DownloadComplete: {
                    Log.i(TAG, "onReceive: Download complete: " + download.getMetadata().getTitle());
                    // Update UI.
                    if (download != null && movieInfo != null &&
                            download.getVodkaId().equals(movieInfo.getId())) {
                        updateDownloadState(download);
                    }
                    break;
                }
            }
        }
    }
}

/*
 * Shows the synopsis panel for a TV series. setupViews inflates the series layout and caches its
 * child views. bindContent then asks the ApiManager for the show whose id comes from
 * synopsisState's tvShowEpisode. The result arrives through TvShowCallback, which hands it to
 * setTvShow to fill the title, season text, description, rating block and logo. setupViews must
 * have run before setTvShow, because setTvShow writes into the cached views.
 */
package dk.torletro.tvuniverse.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import datamanager.managers.DataManagerNG;
import datamanager.models.ErrorModel;

import dk.torletro.legacy.datamodels.Rating;
import dk.torletro.legacy.datamodels.TvShow;
import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.util.ProgramUtil;

import java.lang.ref.WeakReference;

import unnamed.ApiManager;
import unnamed.DataCallback;
import unnamed.ErrorReporter;
import unnamed.ImageLoader;
import unnamed.PlayEventBuilder;
import unnamed.RatingBinder;

import yiuo.mobile.tv.R;

public class SeriesSynopsisInfoView extends BaseSynopsisInfoView {

    private static final String TAG = SeriesSynopsisInfoView.class.getName();
    /**
     * Last show passed to setTvShow; it is stored even when it is null.
     */
    private TvShow tvShow;
    private TextView directorTextView;
    private TextView castTextView;
    /**
     * Holds the three rating texts below; it is hidden when the show has no ratings at all.
     */
    private RelativeLayout imdbRatingLayout;
    private TextView imdbUserRating;
    private TextView imdbRatingOutOf;
    private TextView imdbVotes;
    private TextView seasonsInfoTextView;

    public SeriesSynopsisInfoView(Context context) {
        this(context, null);
    }

    public SeriesSynopsisInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_serie_info, this, true);
        this.titleView = (TextView) findViewById(R.id.title);
        this.seasonsInfoTextView = (TextView) findViewById(R.id.seasons_info);
        this.descriptionView = (TextView) findViewById(R.id.description);
        this.directorTextView = (TextView) findViewById(R.id.directorTextView);
        this.castTextView = (TextView) findViewById(R.id.castTextView);
        this.imdbRatingLayout = (RelativeLayout) findViewById(R.id.imdb_rating_layout);
        this.imdbUserRating = (TextView) findViewById(R.id.imdb_user_rating);
        this.imdbRatingOutOf = (TextView) findViewById(R.id.imdb_rating_out_off);
        this.imdbVotes = (TextView) findViewById(R.id.imdb_votes);
        setUpFavoriteButton(R.id.favoriteButton);
    }

    private void setTvShow(TvShow tvShow) {
        this.tvShow = tvShow;
        // A null show or a missing context leaves every view as it was, but the field above has
        // already been overwritten.
        if (tvShow == null || getContext() == null) {
            return;
        }
        this.titleView.setText(tvShow.getName());
        // The season line is derived by ProgramUtil from the show's packages, not from the episode
        // in synopsisState.
        String seasonInfoText = ProgramUtil.getSeasonText(getContext(), tvShow.packages);
        this.seasonsInfoTextView.setText(seasonInfoText);

        String description = tvShow.getSummaryMedium();
        // A missing or empty summary keeps whatever text the description view already had.
        if (description != null && !description.equals("")) {
            this.descriptionView.setText(description);
        }

        Rating[] ratings = tvShow.ratings;
        // Only ratings whose source is "imdb" are bound, and other sources fall through the
        // switch. A non-empty array without an imdb entry leaves the rating layout's visibility
        // unchanged, since only a null or empty array hides it.
        if (ratings != null && ratings.length > 0) {
            for (Rating rating : ratings) {
                switch (rating.source) {
                    case "imdb":
                        // A fresh event builder labelled "View Content Rating" is made for each
                        // imdb rating and passed to RatingBinder with the rating views. The cast
                        // requires the context to be a BaseActivity.
                        PlayEventBuilder base = PlayEventBuilder.build(synopsisState, "View Content Rating", null, false);
                        RatingBinder.bind((BaseActivity) getContext(), rating, base, imdbUserRating, imdbRatingOutOf,
                                imdbVotes, imdbRatingLayout);
                        break;
                }
            }
        } else {
            imdbRatingLayout.setVisibility(GONE);
        }

        // The logo URL comes from synopsisState's movieInfo, not from the fetched show, and an
        // empty URL hides the logo.
        String logoUrl = ProgramUtil.getIconUrl(synopsisState.movieInfo);

        ImageView logo = (ImageView) findViewById(R.id.logo);

        if (!"".equals(logoUrl)) {
            logo.setVisibility(VISIBLE);

            ImageLoader imageLoader = ImageLoader.getInstance();

            getContext();

            // Picasso loads the image asynchronously into the logo view, with no completion
            // callback.
            imageLoader.picasso.load(logoUrl).into(logo, null);
        } else {
            logo.setVisibility(GONE);
        }
    }


    /**
     * Receives the show requested by bindContent. It holds the view only through a weak reference,
     * so a result that arrives after the view has been collected is dropped.
     */
    static final class TvShowCallback implements DataCallback<TvShow> {

        private WeakReference<SeriesSynopsisInfoView> viewRef;

        private TvShowCallback(SeriesSynopsisInfoView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onSuccess(TvShow tvShow) {
            SeriesSynopsisInfoView view = viewRef.get();
            if (view != null) {
                view.setTvShow(tvShow);
            }
        }

        @Override
        public final void onError(ErrorModel errorModel) {
            // Failures are only reported, so the view keeps whatever content it had.
            ErrorReporter.report(new Exception(errorModel.toString()));
        }
    }

    @Override
    public final void bindContent() {
        ApiManager apiManager = TVUniverseApplication.getInstance().getApiManager();
        // Requires synopsisState with a tvShowEpisode whose tvShow is set.
        String id = synopsisState.tvShowEpisode.tvShow.getId();
        TVUniverseApplication.getInstance();
        // The request is limited to VodType.ONLYSVOD, and the reply reaches setTvShow
        // asynchronously through the callback.
        apiManager.getTvShow(id, DataManagerNG.VodType.ONLYSVOD, new TvShowCallback(this));
    }
}

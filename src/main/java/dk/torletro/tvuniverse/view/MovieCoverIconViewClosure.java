/*
 * Click handler for a MovieCoverIconView. Unless the feature flags mark the app as restricted, it
 * opens playback or the synopsis for the bound Item, and it then calls the cover view's selected
 * listener. Only MovieInfo items are opened. Episodes start playing through playEpisode, and films
 * open the synopsis with their backdrop URL when one exists, or otherwise with a medium cover URL
 * built from the cover prefix.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.view.View;

import datamanager.models.EpisodeInfo;
import datamanager.models.MovieInfo;

import dk.torletro.legacy.datamodels.Item;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;

import unnamed.PlayerFeatureFlags;

@SuppressWarnings("NullableProblems")
final class MovieCoverIconViewClosure implements View.OnClickListener {
		final MovieCoverIconView coverView;
		final Item item;

		MovieCoverIconViewClosure(MovieCoverIconView coverView, Item item) {
			this.coverView = coverView;
			this.item = item;
		}

		@Override
		public final void onClick(View view) {
            if (!PlayerFeatureFlags.Companion.getInstance().restricted) {
				if (item instanceof MovieInfo) {
					PlayerFeatureFlags.Companion holder = PlayerFeatureFlags.Companion;
					MovieInfo movieInfo = (MovieInfo) item;
                    View v = coverView;
                    // When the cover view is null, the application instance is used as the
                    // context.
                    Context context = v != null ? v.getContext() : null;
					if (context == null) {
						context = TVUniverseApplication.instance;
					}
					if (movieInfo.isEpisode()) {
						EpisodeInfo episodeInfo = movieInfo.getEpisodeInfo();
						String tvShowId = episodeInfo.getTvShowId();

						EpisodeInfo episodeInfo1 = movieInfo.getEpisodeInfo();
						int seasonNumber = episodeInfo1.getSeasonNumber();

						EpisodeInfo episodeInfo2 = movieInfo.getEpisodeInfo();

						String no2 = episodeInfo2.getNo();
						// The episode number arrives as text, and Integer.parseInt throws
						// NumberFormatException if it is not numeric.
						holder.playEpisode(context, tvShowId, seasonNumber, Integer.parseInt(no2), coverView, "N1", true);
					} else if (movieInfo.getBackdropUrl() != null) {
						String backdropUrl = movieInfo.getBackdropUrl();
                        holder.openSynopsis(context, SynopsisContent.forMovie(movieInfo.getId()), backdropUrl, false, false, "N1");
					} else {
						String backdropUrl = movieInfo.getCoverPrefix() + movieInfo.getCovers().mediumUrl;
                        // Compared with the backdrop branch, only the URL differs and the fifth
                        // argument is true.
                        holder.openSynopsis(context, SynopsisContent.forMovie(movieInfo.getId()), backdropUrl, false, true, "N1");
					}
				}
			}
			// This runs even when restricted and even when the item is not a MovieInfo.
			if (coverView.coverSelectedListener != null) {
				coverView.coverSelectedListener.onCoverSelected();
			}
		}
	}

/*
 * Identifies one episode of a show as a season package plus an index into that package's
 * moviesInPackage id array. The constructors resolve the season by seasonNo, falling back to the
 * first package, and resolve an episode id to its index, falling back to 0. getNextEpisode steps
 * forward within the season and then moves to the first episode of the package that follows in the
 * packages array. Equality compares the episode index, the season number and the show id.
 */
package dk.torletro.tvuniverse.player;

import dk.torletro.legacy.datamodels.MoviePackage;
import dk.torletro.legacy.datamodels.TvShow;

import java.io.Serializable;

public final class TVShowEpisode implements Serializable {

    public final TvShow tvShow;
    public final MoviePackage season;
    public final int episodeIndex;

    /**
     * Starts at the first package and index 0; a null show or an empty packages array leaves
     * season null.
     */
    public TVShowEpisode(TvShow tvShow) {
        this.tvShow = tvShow;

        if (tvShow != null && tvShow.packages.length > 0) {
            this.season = tvShow.packages[0];
        } else {
            this.season = null;
        }

        this.episodeIndex = 0;
    }

    public TVShowEpisode(TvShow tvShow, int seasonNo, int episodeIndex) {
        this.tvShow = tvShow;
        this.season = findSeason(seasonNo);
        this.episodeIndex = episodeIndex;
    }

    /**
     * findEpisodeIndex reads season, so season has to be assigned first, as it is here.
     */
    public TVShowEpisode(TvShow tvShow, int seasonNo, String episodeId) {
        this.tvShow = tvShow;
        this.season = findSeason(seasonNo);
        this.episodeIndex = findEpisodeIndex(episodeId);
    }

    public final int getEpisodeIndex() {
        return episodeIndex;
    }

    /**
     * Linear search of the season's ids. An unknown id or a null season gives 0, the first
     * episode. Example: with ids {a, b, c}, the id c gives 2.
     */
    private int findEpisodeIndex(String episodeId) {
        if (season != null) {
            String[] movies = season.moviesInPackage;

            for (int i = 0; i < season.moviesInPackage.length; i++) {
                if (episodeId.equals(movies[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first package whose seasonNo matches, so duplicates resolve to the earliest.
     * Example: with seasons {1, 2}, seasonNo 5 gives season 1. An empty array gives null.
     */
    private MoviePackage findSeason(int seasonNo) {
        MoviePackage[] packages = tvShow.packages;
        for (MoviePackage pack : packages) {
            if (seasonNo == pack.seasonNo) return pack;
        }

        // if not found return first one
        if (tvShow.packages.length > 0) {
            return tvShow.packages[0];
        }

        return null;
    }

    public final TvShow getTvShow() {
        return tvShow;
    }

    public final String getEpisodeId() {
        if (season != null) {
            // An index past the end falls back to the first id; with no season, the show's own id
            // is returned.
            if (episodeIndex < season.moviesInPackage.length) {
                return season.moviesInPackage[episodeIndex];
            }
            return season.moviesInPackage[0];
        }

        return tvShow.getId();
    }

    public final String getSeasonName() {
        return season.packageName;
    }

    /**
     * Position of the current season within packages, matched by seasonNo, or 0 when nothing
     * matches.
     */
    public final int getSeasonIndex() {
        if (tvShow.packages != null) {
            for (int i = 0; i < tvShow.packages.length; i++) {
                if (season.seasonNo == tvShow.packages[i].seasonNo) return i;

            }
        }
        return 0;
    }

    public final MoviePackage getSeason() {
        return season;
    }

    public final TVShowEpisode getNextEpisode() {
        if (season != null) {
            // Example: with 10 episodes, index 8 gives index 9, and at index 9 the code moves on
            // to the next package.
            if (episodeIndex < ((season.moviesInPackage.length) - 1)) {
                return new TVShowEpisode(tvShow, season.seasonNo, episodeIndex + 1);
            }

            MoviePackage nextSeason = null;
            int seasonIndex = getSeasonIndex();
            if (tvShow.packages != null && seasonIndex < tvShow.packages.length - 1) {
                nextSeason = tvShow.packages[seasonIndex + 1];
            }

            if (nextSeason != null) {
                // The next season is rebuilt through findSeason from its seasonNo, starting at
                // episode 0.
                return new TVShowEpisode(tvShow, nextSeason.seasonNo, 0);
            }
        }

        // Reached when there is no season or the current one is the last package.
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TVShowEpisode)) {
            return false;
        }

        TVShowEpisode that = (TVShowEpisode) o;

        // Packages are compared by seasonNo and shows by id, not by object identity.
        return episodeIndex == that.episodeIndex &&
                this.season.seasonNo == that.season.seasonNo &&
                this.tvShow.getId().equals(that.tvShow.getId());
    }

    @Override
    public final String toString() {
        return "TVShowEpisode{" +
                "tvShow=" + tvShow.getName() +
                ", season=" + season.seasonNo +
                ", episodeIndex=" + episodeIndex +
                '}';
    }
}

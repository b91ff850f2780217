/*
 * A serializable snapshot, with final fields, of what the player's synopsis shows. There is one
 * factory per PlayerContentType, and each fills only the fields that type uses and leaves the rest
 * null. Movie and TV show states carry MovieInfo, and the show state adds a TVShowEpisode. Live,
 * recorded, archive and program series states carry a TvProgram and its channel id. isAvailable
 * and getRemotePlayer consult application-wide managers, not just these fields.
 */
package dk.torletro.tvuniverse.player.dockableplayer;

import datamanager.models.MovieInfo;
import datamanager.models.player.PlayerContentType;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.TVShowEpisode;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;

import java.io.Serializable;
import java.util.List;

import unnamed.AvailabilityChecker;
import unnamed.CastController;
import unnamed.ChannelManager;

public class SynopsisState implements Serializable {

    private static final String TAG = SynopsisState.class.getSimpleName();

    public final PlayerContentType contentType;
    public final MovieInfo movieInfo;
    public final List<TvProgram> nowAndNext;
    public final TVShowEpisode tvShowEpisode;
    public final TvProgram tvProgram;

    /**
     * Boxed so that states without a channel can hold null; getChannelId maps that to -1.
     */
    private final Integer channelId;

    private SynopsisState(PlayerContentType type, MovieInfo movieInfo, List<TvProgram> nowAndNext, TVShowEpisode tvShowEpisode,
                          TvProgram tvProgram, Integer channelId) {
        this.contentType = type;
        this.movieInfo = movieInfo;
        this.nowAndNext = nowAndNext;
        this.tvShowEpisode = tvShowEpisode;
        this.tvProgram = tvProgram;
        this.channelId = channelId;
    }

    public static SynopsisState forMovie(MovieInfo movie) {
        return new SynopsisState(PlayerContentType.movie, movie, null, null, null, null);
    }

    public static SynopsisState forTvShow(MovieInfo tvShow, TVShowEpisode tvShowEpisode) {
        return new SynopsisState(PlayerContentType.tv_show, tvShow, null, tvShowEpisode, null, null);
    }

    public static SynopsisState forLiveTv(int channelId, List<TvProgram> nowAndNext) {
        // The first entry of nowAndNext counts as the current program. A null or empty list leaves
        // tvProgram null, but the list is still stored.
        TvProgram tvProgram = (nowAndNext != null && !nowAndNext.isEmpty()) ? nowAndNext
                .get(0) : null;
        return new SynopsisState(PlayerContentType.live_tv, null, nowAndNext, null, tvProgram,
                channelId);
    }

    public static SynopsisState forRecordedTv(TvProgram tvProgram) {
        // tvProgram must be non-null, since its channel id is read here; the same holds for the
        // two factories below.
        return new SynopsisState(PlayerContentType.recorded_tv, null, null, null, tvProgram,
                tvProgram.getChannelId());
    }

    public static SynopsisState forArchive(TvProgram tvProgram) {
        return new SynopsisState(PlayerContentType.archive, null, null, null, tvProgram,
                tvProgram.getChannelId());
    }

    public static SynopsisState forProgramSeries(TvProgram tvProgram) {
        return new SynopsisState(PlayerContentType.program_series, null, null, null, tvProgram,
                tvProgram.getChannelId());
    }

    public final PlayerContentType getContentType() {
        return contentType;
    }

    public final MovieInfo getMovieInfo() {
        return movieInfo;
    }

    public final TVShowEpisode getTvShowEpisode() {
        return tvShowEpisode;
    }

    public final TvProgram getTvProgram() {
        return tvProgram;
    }

    public final int getChannelId() {
        // Example: a movie state has no channel and returns -1.
        return channelId == null ? -1 : channelId;
    }

    public static SynopsisPresenter.RemotePlayer getRemotePlayer() {
        // Cast states 3 and 4 select CHROMECAST, and any other state selects LOCAL. The method is
        // static, so it depends only on the cast controller, not on any state.
        if (CastController.get(TVUniverseApplication.getAppContext()).getState() == 4
                || CastController.get(TVUniverseApplication.getAppContext()).getState() == 3) {
            return SynopsisPresenter.RemotePlayer.CHROMECAST;
        } else {
            return SynopsisPresenter.RemotePlayer.LOCAL;
        }
    }

    @Override
    public String toString() {
        return "SynopsisState{" +
                "playerContentType=" + contentType +
                ", movieInfo=" + movieInfo +
                ", nowAndNext=" + nowAndNext +
                ", tvShowEpisode=" + tvShowEpisode +
                ", tvProgram=" + tvProgram +
                ", channelId=" + channelId +
                '}';
    }

    /**
     * States without a program, such as movies and TV shows, always count as available. Otherwise
     * AvailabilityChecker decides, using the channel manager.
     */
    public final boolean isAvailable() {
        ChannelManager channelManager = TVUniverseApplication.getInstance().channelManager;
        if (tvProgram != null) {
            if (!AvailabilityChecker.checkAvailable(tvProgram, channelManager)) {
                return false;
            }
        }

        return true;
    }
}

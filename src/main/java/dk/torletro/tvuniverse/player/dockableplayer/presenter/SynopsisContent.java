/*
 * Describes what the player's synopsis should show. The private constructor fixes the content
 * type, and each static factory fills in only the identifier that type needs, leaving the other
 * ids at 0 or null. Callers read the result through the getters or, within this package, the id
 * fields directly.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import datamanager.models.ProgramSerie;
import datamanager.models.player.PlayerContentType;

import dk.torletro.tvuniverse.player.TVShowEpisode;

import java.io.Serializable;

public class SynopsisContent implements Serializable {
    /**
     * Package-private ids. Only the one that matches contentType is assigned; the rest keep their
     * defaults.
     */
    int channelId;
    int contentId;
    String movieId;
    public TVShowEpisode episode;
    /**
     * Set only by forProgramSerie. forProgram uses the same program_series type but leaves this
     * null, so readers must allow null.
     */
    private ProgramSerie programSerie;
    private boolean started = false;
    private boolean recorded = false;
    private boolean fromBeginning = false;

    public final PlayerContentType contentType;

    private SynopsisContent(PlayerContentType contentType) {
        this.contentType = contentType;
    }

    public static SynopsisContent forMovie(String movieId) {
        SynopsisContent contentFrag = new SynopsisContent(PlayerContentType.movie);
        contentFrag.movieId = movieId;
        return contentFrag;
    }

    public static SynopsisContent forProgramSerie(ProgramSerie program) {
        SynopsisContent contentFrag = new SynopsisContent(PlayerContentType.program_series);
        contentFrag.programSerie = program;
        // Copies the id from the wrapped program so contentId agrees with programSerie. A null
        // program or getProgram() result throws here.
        contentFrag.contentId = program.getProgram().getProgram_id();
        return contentFrag;
    }

    public static SynopsisContent forProgram(int contentId) {
        SynopsisContent contentFrag = new SynopsisContent(PlayerContentType.program_series);
        contentFrag.contentId = contentId;
        return contentFrag;
    }

    public static SynopsisContent forArchive(int contentId) {
        SynopsisContent contentFrag = new SynopsisContent(PlayerContentType.archive);
        contentFrag.contentId = contentId;
        return contentFrag;
    }

    public static SynopsisContent forTvShowEpisode(TVShowEpisode episode) {
        SynopsisContent contentFrag = new SynopsisContent(PlayerContentType.tv_show);
        contentFrag.episode = episode;
        return contentFrag;
    }

    public static SynopsisContent forTvShowEpisodeFromBeginning(TVShowEpisode episode) {
        SynopsisContent contentFrag = new SynopsisContent(PlayerContentType.tv_show);
        // This flag is the only difference from forTvShowEpisode.
        contentFrag.fromBeginning = true;
        contentFrag.episode = episode;
        return contentFrag;
    }


    public static SynopsisContent forLiveTv(int channelId) {
        SynopsisContent contentFrag = new SynopsisContent(PlayerContentType.live_tv);
        contentFrag.channelId = channelId;
        return contentFrag;
    }

    public static SynopsisContent forRecordedTv(int contentId) {
        SynopsisContent contentFrag = new SynopsisContent(PlayerContentType.recorded_tv);
        contentFrag.contentId = contentId;
        // forRecordedTv is the only factory that sets recorded to true.
        contentFrag.recorded = true;
        return contentFrag;
    }


    public final PlayerContentType getContentType() {
        return contentType;
    }

    public final int getChannelId() {
        return channelId;
    }

    /**
     * Returns the public episode field, which is null for every type except tv_show.
     */
    public final TVShowEpisode getEpisode() {
        return episode;
    }
}

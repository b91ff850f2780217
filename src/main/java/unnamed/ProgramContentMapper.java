/*
 * Chooses one of three synopsis content kinds for a program. Airing is checked first, then an
 * archive program that has ended, and the plain program kind is the fallback.
 */
package unnamed;

import java.util.Date;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;
import dk.torletro.tvuniverse.util.ProgramUtil;

/** The synopsis content of a guide program at a moment: its channel while on air, its archive copy once ended, else the program. */
public final class ProgramContentMapper {
    private ProgramContentMapper() {
    }

    public static SynopsisContent map(TvProgram program, Date now) {
        if (ProgramUtil.isAiringAt(program, now)) {
            return SynopsisContent.forLiveTv(program.getChannelId());
        }
        // The end test uses <=, so an archive program whose end equals now counts as ended. A
        // missing end never yields the archive kind.
        if (program.isArchive() && program.getEnd() != null && program.getEnd().getTime() <= now.getTime()) {
            return SynopsisContent.forArchive(program.getId());
        }
        // Anything that is neither airing nor an ended archive gets the plain kind, for example a
        // non-archive program that has finished.
        return SynopsisContent.forProgram(program.getId());
    }
}

package unnamed

import dk.soltanex.asset.model.data.ProgramEpisode
import java.util.Comparator

// Orders episodes by start time, latest first
class EpisodeStartTimeComparator<T> : Comparator<ProgramEpisode> {
    override fun compare(lhs: ProgramEpisode, rhs: ProgramEpisode): Int {
        // Operands are swapped to reverse the order; nulls sort first (compareValues).
        return compareValues(rhs.duration?.start, lhs.duration?.start)
    }
}

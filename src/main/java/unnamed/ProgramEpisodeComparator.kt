/*
 * Compares episodes for sorting in ascending number order.
 */
package unnamed

import dk.soltanex.asset.model.data.ProgramEpisode

/**
 * Orders program episodes by episode number; episodes without one come last.
 */
class ProgramEpisodeComparator : Comparator<ProgramEpisode> {
    /**
     * A missing number becomes Int.MAX_VALUE, so two unnumbered episodes compare equal and an
     * episode numbered Int.MAX_VALUE ties with them.
     */
    override fun compare(a: ProgramEpisode, b: ProgramEpisode): Int =
        compareValues(a.episodeNumber ?: Int.MAX_VALUE, b.episodeNumber ?: Int.MAX_VALUE)
}

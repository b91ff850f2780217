package unnamed

import dk.soltanex.asset.model.data.ProgramEpisode

/**
 * The other episodes of a program's series: the one on now, the past ones (newest first), the
 * coming ones, and the index of the current program among past and live ones.
 */
data class MappedEpisodes(
    val nowPlaying: ProgramEpisode?,
    val previously: List<ProgramEpisode>?,
    val comingUp: List<ProgramEpisode>?,
    val currentIndex: Int?
)

/*
 * Holds the lists of now-airing and next-up TV programs.
 */
package dk.torletro.content.models

import dk.torletro.content.models.program.network.TvProgramApiModel

data class NowAndNextProgramResponseApiModel(
    val now: List<TvProgramApiModel>,
    val next: List<TvProgramApiModel>
)

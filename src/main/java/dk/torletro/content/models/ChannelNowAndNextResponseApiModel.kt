/*
 * Pairs a channel's current programme with an optional next one.
 */
package dk.torletro.content.models

import dk.torletro.content.models.program.network.TvProgramApiModel

data class ChannelNowAndNextResponseApiModel(
        val now: TvProgramApiModel,
        val next: TvProgramApiModel?
)

/*
 * Live channel list with a count, defaulting to zero and an empty list.
 */
package dk.torletro.content.models

data class LiveProgramMetaResponseApiModel(
        val totalchannels: Int? = 0,
        val channels: List<ChannelNowAndNextResponseApiModel> = emptyList()
)

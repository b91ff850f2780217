/*
 * Pairs a channel id with its programs; the list defaults to empty but may be null.
 */
package dk.soltanex.epg.models

data class ChannelTvDay(
    val channelId: Int,
    val programs: List<TvProgram>? = emptyList(),
)

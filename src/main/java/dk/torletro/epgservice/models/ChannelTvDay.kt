/*
 * A channel's program list for one day. programs defaults to empty but may be null.
 */
package dk.torletro.epgservice.models

data class ChannelTvDay(
    val channelId: Int,
    val programs: List<TvProgram>? = listOf())

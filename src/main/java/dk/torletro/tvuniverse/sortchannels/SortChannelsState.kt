/*
 * Models the sort screen as one of three states: loading, a failure that carries its Throwable, or
 * a loaded channel list.
 */
package dk.torletro.tvuniverse.sortchannels

import dk.torletro.content.models.channelpagelink.ChannelPageLink

sealed class SortChannelsState {
    object Loading : SortChannelsState()
    data class Error(val error: Throwable) : SortChannelsState()
    data class Data(val channels: List<ChannelPageLink>) : SortChannelsState()
}

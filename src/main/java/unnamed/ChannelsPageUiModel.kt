package unnamed

import java.io.Serializable

/** The channel page of the older synopsis model (SynopsisUiModel): its channel rows. */
data class ChannelsPageUiModel(val items: List<Serializable>) : Serializable

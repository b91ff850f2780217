package dk.soltanex.synopsis.ui.domain

import dk.soltanex.synopsis.ui.backdrop.BackdropModel
import dk.soltanex.synopsis.ui.list.SynopsisItem
import dk.soltanex.synopsis.ui.list.cta.SynopsisCtaItem
import java.io.Serializable
import unnamed.ChannelsPageUiModel

data class SynopsisUiModel (
    val backdropModel: BackdropModel,
    val primaryData: SynopsisItem.PrimaryData,
    val callToActionData: List<SynopsisCtaItem>,
    val synopsisItems: List<SynopsisItem>,
    val channelsPageUiModel: ChannelsPageUiModel
): Serializable {

    /**
     * Secondary constructor for callers without channel data; it fills in an empty channel page
     * rather than leaving it null.
     */
    constructor(
        backdropModel: BackdropModel,
        primaryData: SynopsisItem.PrimaryData,
        callToActionData: ArrayList<SynopsisCtaItem>,
        synopsisItems: List<SynopsisItem>,
    ) : this (
        backdropModel,
        primaryData,
        callToActionData,
        synopsisItems,
        ChannelsPageUiModel(emptyList())
    )

    companion object {
        // Copies every field from the old model and only swaps the channel page, so channels can
        // be attached after the rest is built.
        fun withChannelsPageUiModel(
            old: SynopsisUiModel,
            channelsPageUiModel: ChannelsPageUiModel
        ): SynopsisUiModel = SynopsisUiModel(
            old.backdropModel,
            old.primaryData,
            old.callToActionData,
            old.synopsisItems,
            channelsPageUiModel,
        )
    }
}

/*
 * Bundles the data a synopsis is drawn from: backdrop images, primary programme data,
 * call-to-action and list items, and a page of channels. Changes are made by building new
 * instances. withUpdatedChannel replaces the backdrop and primary data with another programme's,
 * and withChannelsPageUiModel replaces only the channel page.
 */
package dk.soltanex.synopsis.ui.domain

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.LiveStatus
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
     * Takes an ArrayList of call-to-action items and fills the channel page with an empty
     * ChannelsPageUiModel, so a model can be built before any channel list is at hand.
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

    /** -1 while the programme shown is on air (PlayerContentComponent shows it live), else 0. */
    val progress: Int get() = if (primaryData.isLive) -1 else 0

    /**
     * This model with the programme now on channelId in place of the one shown (PlayerContentComponent
     * polls for it when that one ends); throws ClassCastException unless the asset is a ProgramAsset.
     */
    fun withUpdatedChannel(channelId: Int, asset: Asset): SynopsisUiModel {
        val programme = asset as Asset.ProgramAsset
        // copy keeps the call-to-action, item and channel-page data. A null backdrop falls back to
        // the cover, and no empty-string fallbacks are applied to the programme's fields here.
        return copy(
            backdropModel = BackdropModel(programme.image.backdrop ?: programme.image.cover, programme.image.cover),
            primaryData = SynopsisItem.PrimaryData.Normal(
                assetId = programme.id,
                channelId = channelId,
                channelLogo = programme.channelLogoUrl,
                cover = programme.image.cover,
                title = programme.title,
                subheader = programme.subheader,
                duration = programme.duration,
                isLive = programme.liveStatus == LiveStatus.LIVE
            )
        )
    }

    companion object {
        /**
         * Gives the same result as copy(channelsPageUiModel = ...), leaving the other four fields
         * as they were.
         */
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

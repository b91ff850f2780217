/*
 * Turns a programme asset into a SynopsisUiModel and fetches the channel list again on every
 * build. build casts to ProgramAsset and hands off to mapToSynopsisItems. That method calls
 * getChannelsTvUiModel first, then derives the backdrop and primary data, replacing empty strings
 * with string resources. Any exception from the channel fetch or getOrThrow propagates out of
 * build.
 */
package dk.soltanex.synopsis.ui.domain.factory

import android.content.res.Resources
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.synopsis.ui.backdrop.BackdropModel
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import dk.soltanex.synopsis.ui.list.SynopsisItem
import dk.soltanex.synopsis.ui.list.cta.SynopsisCtaItem
import org.joda.time.DateTime
import org.joda.time.Duration
import unnamed.AssetRepository
import unnamed.ChannelTvUiModel
import unnamed.ChannelsPageUiModel
import unnamed.SynopsisUIBuilder
import unnamed.nullIfEmpty
import yiuo.mobile.tv.R

class SynopsisProgramUIBuilder(
    private val resources: Resources,
    private val airingStatusEnabled: Boolean,
    private val channelTvSource: AssetRepository,
) : SynopsisUIBuilder {

    /**
     * Any asset that is not a ProgramAsset throws ClassCastException here. The result is always a
     * SynopsisUiModel despite the Any return type.
     */
    override suspend fun build(asset: Asset): Any =
        mapToSynopsisItems(asset as Asset.ProgramAsset)

    /**
     * Maps each repository channel in order. An empty subheader, current programme or backdrop
     * falls back to a resource string, while the next programme and logo pass through as they are.
     * channelTv wraps the source object in a lambda.
     */
    suspend fun getChannelsTvUiModel(): ChannelsPageUiModel =
        ChannelsPageUiModel(channelTvSource.getChannelList().getOrThrow().map { channelTv ->
            ChannelTvUiModel(
                channelId = channelTv.channelId,
                channelTitle = channelTv.name,
                channelSubtitle = channelTv.subHeader.ifEmpty {
                    resources.getString(R.string.SynopsisUnknownTitle)
                },
                channelNextTitle = channelTv.currentProgram.ifEmpty {
                    resources.getString(R.string.SynopsisNoProgramInfoTitle)
                },
                channelNextSubTitle = channelTv.nextProgram,
                channelLogoUrl = channelTv.logoUrl,
                channelBackdropUrl = channelTv.backdropUrl.ifEmpty {
                    resources.getString(R.string.SynopsisGenericBackgroundUrl)
                },
                currentProgramDurationSeconds = if (
                    channelTv.currentProgramStart.isNotBlank() && channelTv.currentProgramEnd.isNotBlank()
                ) {
                    // Both strings are parsed by Joda's DateTime. Times thirty minutes apart give
                    // 1,800,000 ms, so 1800 seconds. If either one is blank, the duration is 0.
                    Duration(DateTime(channelTv.currentProgramStart), DateTime(channelTv.currentProgramEnd)).millis / 1000
                } else {
                    0L
                },
                channelTv = { channelTv },
            )
        })

    private suspend fun mapToSynopsisItems(asset: Asset.ProgramAsset): SynopsisUiModel {
        // Nothing is added to either list, so the model always gets empty call-to-action and item
        // lists.
        val items = mutableListOf<SynopsisItem>()
        val callToActionItems = mutableListOf<SynopsisCtaItem>()
        val channelsTvUiModel = getChannelsTvUiModel()
        // A null backdrop falls back to the raw cover, which gets no generic-URL fallback here,
        // unlike the primary data's cover.
        val backdropModel = BackdropModel(asset.image.backdrop ?: asset.image.cover, asset.image.cover)

        val primaryData = SynopsisItem.PrimaryData.Normal(
            assetId = asset.id,
            channelId = asset.channelId,
            channelLogo = asset.channelLogoUrl,
            cover = asset.image.cover.ifEmpty {
                resources.getString(R.string.SynopsisGenericBackgroundUrl)
            },
            title = asset.title.ifEmpty {
                resources.getString(R.string.SynopsisNoProgramInfoTitle)
            },
            subheader = if (airingStatusEnabled) {
                // With airing status on, the subheader goes through nullIfEmpty with the
                // airing-now and started-over strings. Otherwise an empty subheader becomes the
                // unknown-title string.
                asset.subheader.nullIfEmpty(
                    resources.getString(R.string.SynopsisAiringNowTitle),
                    resources.getString(R.string.SynopsisStartedOverTitle)
                )
            } else {
                asset.subheader.ifEmpty {
                    resources.getString(R.string.SynopsisUnknownTitle)
                }
            },
            duration = asset.duration,
            isLive = asset.liveStatus == LiveStatus.LIVE,
        )

        return SynopsisUiModel(
            backdropModel = backdropModel,
            primaryData = primaryData,
            callToActionData = callToActionItems,
            synopsisItems = items,
            channelsPageUiModel = channelsTvUiModel
        )
    }
}

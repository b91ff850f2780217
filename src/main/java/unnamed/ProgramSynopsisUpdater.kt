/*
 * Rebuilds one channel row of the synopsis screen when a program asset arrives. It finds the row
 * whose id equals itemId and builds a replacement item from the asset, with localized fallbacks.
 * It swaps that item into a copy of the list, then assigns a new UI model to the player
 * component's model state.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.synopsis.ui.PlayerContentComponent
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import yiuo.mobile.tv.R

internal class ProgramSynopsisUpdater(
    private val uiModel: SynopsisUiModel,
    private val playerComponent: PlayerContentComponent,
    private val itemId: Int) : ContentCallback<Asset, Unit> {

    override fun invoke(asset: Asset) {
        val channelItems = uiModel.channelsPageUiModel.items

        // A row with itemId must already be in the list, because indexOfFirst gives -1 when none
        // matches.
        val currentProgramId = channelItems.indexOfFirst { item ->
            item.id == itemId
        }

        val modelState = playerComponent.modelState

        val channelsItems = ArrayList(channelItems)
        // Only program assets are handled. Any other Asset subtype throws a ClassCastException
        // here.
        val programAsset = asset as Asset.ProgramAsset
        val resources = playerComponent.resources

        val updatedItem = KeyedItem(
            itemId = programAsset.channelId,
            channelId = programAsset.channelName,
            title = resources.getString(R.string.DoubleParameterTitle,
                "${programAsset.duration.startTime.toInstant().atZone(ZoneId.systemDefault()).toLocalTime()
                    .format(DateTimeFormatter.ofPattern("HH:mm"))} - " +
                        "${programAsset.duration.endTime.toInstant().atZone(ZoneId.systemDefault()).toLocalTime()
                            .format(DateTimeFormatter.ofPattern("HH:mm"))}",
                programAsset.channelName),
            programTitle = programAsset.title.ifEmpty { resources.getString(R.string.SynopsisNoProgramInfoTitle) },
            nextProgramTitle = programAsset.nextProgramName ?: "",
            channelLogoUrl = programAsset.channelLogoUrl ?: "",
            backgroundUrl = programAsset.image.url.ifEmpty {
                resources.getString(R.string.SynopsisGenericBackgroundUrl)
            },
            progress = programAsset.duration.progress,
            onItemSelected = {
                uiModel.onProgramSelectedCallback.invoke(programAsset)
            }
        )

        channelsItems[currentProgramId] = updatedItem

        modelState.value = uiModel.withChannelsPageUiModel(
            ChannelsPageUiModel(channelsItems)
        )
    }
}

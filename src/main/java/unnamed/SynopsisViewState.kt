/*
 * A closed set of synopsis screen states, each exposing the list model to render. Placeholder
 * shows one placeholder row, Error shows one error row whose action reloads the given asset, Empty
 * shows an empty list, and Loaded carries a supplied model plus a flow of SynopsisIntent for
 * progress updates.
 */
package unnamed

import dk.soltanex.asset.model.data.AssetType
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisIntent
import kotlinx.coroutines.flow.Flow

sealed class SynopsisViewState {

  abstract val items: ListDataModel

  object PlaceholderState : SynopsisViewState() {

    override val items: ListDataModel = StaticListDataModel(PlaceholderRowDataModel())

  }

  class ErrorState(message: String, assetId: String, assetType: AssetType) : SynopsisViewState() {

    override val items: ListDataModel = StaticListDataModel(ErrorRowDataModel(message, SynopsisAction.LoadViewState(assetId, assetType)))

  }

  object EmptyState : SynopsisViewState() {

    override val items: ListDataModel = StaticListDataModel()

  }

  class LoadedViewState(
    override val items: ListDataModel,
    val updateProgressEventFlow: Flow<SynopsisIntent>
  ) : SynopsisViewState()

}

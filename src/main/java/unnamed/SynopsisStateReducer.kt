/*
 * Applies playback, paging, season and button updates to a synopsis screen state. Every method
 * returns its input untouched unless it is a LoadedViewState. Most methods change one item's data
 * model in place and return the very same state object. appendLoadMore, selectSeason and
 * showEpisodeGroup instead build a new LoadedViewState around a rebuilt list and carry
 * updateProgressEventFlow over. Asset-id searches cast each episode row's action to
 * SynopsisAction.Play, so a row with another action, reached before the match, throws
 * ClassCastException.
 */
package unnamed

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel
import java.util.concurrent.TimeUnit

class SynopsisStateReducer(private val formatter: TimeFormatter) : SynopsisReducer {

    /**
     * Finds the first episode row playing contentProgress.assetId. A percentage of 42 becomes its
     * progress, while 0 or less sets progress to null. The trailing let and elvis both yield rs,
     * so the result is the same whether or not a row matched.
     */
    override fun updateProgress(rs: SynopsisViewState, contentProgress: ContentProgress): SynopsisViewState {
        if (rs !is SynopsisViewState.LoadedViewState) return rs
        return rs.items
            ?.items
            ?.filterIsInstance<EpisodeRowItem>()
            ?.firstOrNull { (it.content.action as SynopsisAction.Play).assetId == contentProgress.assetId }
            ?.apply {
                content.contentCardDataModel?.apply {
                    progress = if (contentProgress.percentage > 0) {
                        contentProgress.percentage
                    } else {
                        null
                    }
                    notifyChanged()
                }
            }
            ?.let { rs }
            ?: rs
    }

    /**
     * The action bar's poster always gets the new percentage and subtitle. Only for a LiveAsset
     * does the first episode row with a visible card also get the percentage as progress. Both
     * passes edit in place, so rs itself comes back in every branch.
     */
    override fun applyAction(rs: SynopsisViewState, action: SynopsisAction.PlaybackState): SynopsisViewState {
        val rsResult = if (rs is SynopsisViewState.LoadedViewState) {
            rs.items.items?.firstOrNull { it is ActionBarItem }
                ?.let { it as ActionBarItem }
                ?.posterInfo
                ?.apply {
                    percentage = action.percentage
                    // A VOD subtitle gets remaining and total minutes, truncated: duration
                    // 3,630,000 ms with offset 900,000 ms gives formatRange(45, 60).
                    subtitle = when (action) {
                        is SynopsisAction.PlaybackState.LiveAsset -> formatter.formatTimeDifference(action.startTime, action.endTime)
                        is SynopsisAction.PlaybackState.VodAsset -> formatter.formatRange(
                            TimeUnit.MILLISECONDS.toMinutes(action.duration - action.offset),
                            TimeUnit.MILLISECONDS.toMinutes(action.duration),
                        )
                    }
                    notifyChanged()
                }
                ?.let { rs }
                ?: rs
        } else {
            rs
        }

        return if (action is SynopsisAction.PlaybackState.LiveAsset && rsResult is SynopsisViewState.LoadedViewState) {
            rsResult.items
                ?.items
                ?.filterIsInstance<EpisodeRowItem>()
                ?.firstOrNull { it.content.contentCardDataModel.isVisible }
                ?.apply {
                    content.contentCardDataModel?.apply {
                        progress = action.percentage
                        notifyChanged()
                    }
                }
                ?.let { rsResult }
                ?: rs
        } else {
            rsResult
        }
    }

    /**
     * Replaces the items of the more-button data model on the episode row for action.asset.id; rs
     * is returned whether or not a row matched.
     */
    override fun updateMoreActions(
        rs: SynopsisViewState,
        action: SynopsisAction.ButtonAction.ProgramEpisodeButtons,
        actionButtons: List<ActionButtonDataModel>
    ): SynopsisViewState {
        if (rs !is SynopsisViewState.LoadedViewState) return rs
        return rs.items
            ?.items
            ?.filterIsInstance<EpisodeRowItem>()
            ?.firstOrNull { (it.content.action as SynopsisAction.Play).assetId == action.asset.id }
            ?.moreButtonAction
            ?.apply {
                dataModel.apply {
                    items = actionButtons
                }
            }
            ?.let { rs }
            ?: rs
    }

    /**
     * Clears isLoading on the first load-more row, if there is one; the state object itself is
     * kept.
     */
    override fun clearLoadMore(rs: SynopsisViewState): SynopsisViewState {
        return if (rs is SynopsisViewState.LoadedViewState) {
            rs.items
                ?.items
                ?.firstOrNull { it is LoadMoreItem }
                ?.let { it as LoadMoreItem }
                ?.apply {
                    isLoading = false
                }
                ?.let { rs } ?: rs
        } else {
            rs
        }
    }

    /**
     * Swaps in freshly loaded items for the load-more row that asked for them. If the last item
     * isn't a LoadMoreItem, or its loadMoreData doesn't equal the given one, rs comes back
     * unchanged.
     */
    override fun appendLoadMore(rs: SynopsisViewState, loadMoreDataModel: ListDataModel, loadMoreData: LoadMoreData): SynopsisViewState {
        if (rs is SynopsisViewState.LoadedViewState) {
            // Only applies when the last item is the load-more entry that requested this data
            val loadItem = (rs.items as SynopsisDataModel).items.lastOrNull()
            // For example, if the new model's first group holding episode rows is [header, row1,
            // row2, loadMore], a paged load appends [row1, row2, loadMore]. With no such group,
            // nothing is appended, yet the old row is still removed.
            if (loadItem is LoadMoreItem && (loadItem.action as SynopsisAction.LoadMore).loadMoreData == loadMoreData) {
                // Paged loads take only the first episode group that contains episode rows, its rows
                // and its own load-more row; a reset appends every item of the new model.
                val items = when (loadMoreData) {
                    is LoadMoreData.NextPageLoadMore,
                    is LoadMoreData.PreviousPageLoadMore ->
                        (loadMoreDataModel as SynopsisDataModel).items
                            .firstOrNull { it is EpisodeGroupItem }
                            ?.let { it as EpisodeGroupItem }
                            ?.groups
                            ?.map { it.value.items }
                            ?.firstOrNull { it.any { item -> item is EpisodeRowItem } }
                            ?.filter { it is EpisodeRowItem || it is LoadMoreItem }
                            ?: listOf()
                    is LoadMoreData.ResetLoadMore -> {
                        loadMoreDataModel.items
                    }
                }
                // The old load-more row's spinner is stopped and the row gives way to the new items,
                // so the new page's own load-more row ends the list.
                rs.items
                    ?.items
                    ?.firstOrNull { it is LoadMoreItem }
                    ?.let { it as LoadMoreItem }
                    ?.apply {
                        isLoading = false
                    }
                val synopsisDataModel = rs.items as SynopsisDataModel
                // The list is copied with toMutableList before the row is removed and the new
                // items are added, so the previous state's list stays as it was.
                return SynopsisViewState.LoadedViewState(
                    items = SynopsisDataModel.withItems(
                        synopsisDataModel,
                        synopsisDataModel.items.toMutableList().apply { remove(loadItem); addAll(items) }
                    ),
                    updateProgressEventFlow = rs.updateProgressEventFlow
                )
            }
        }
        return rs
    }

    /**
     * Sets the new buttons on the first action bar item and notifies its model; without an action
     * bar, nothing changes.
     */
    override fun setActionButtons(rs: SynopsisViewState, actionButtons: List<ActionButtonDataModel>): SynopsisViewState {
        if (rs is SynopsisViewState.LoadedViewState) {
            return rs.items
                ?.items
                ?.firstOrNull { it is ActionBarItem }
                ?.let { it as ActionBarItem }
                ?.actionButtons
                ?.apply {
                    buttons = actionButtons
                    notifyChanged()
                }
                ?.let { rs } ?: rs
        }
        return rs
    }

    /**
     * Keeps every item up to and including the season selector and appends getSeasonRows(), which
     * is read after the selection is set, so the previous season's rows are dropped. For example,
     * [hero, selector, s1e1, s1e2] becomes [hero, selector] plus the new rows. Without a selector,
     * the cut falls at the list size: every item is kept and nothing is added.
     */
    override fun selectSeason(rs: SynopsisViewState, index: Int): SynopsisViewState {
        if (rs is SynopsisViewState.LoadedViewState) {
            val synopsisDataModel = rs.items as SynopsisDataModel
            val newItems = mutableListOf<ListItem>()
            val seasonSelectorItem = synopsisDataModel.items.firstOrNull { it is SeasonSelectorItem }?.let { it as SeasonSelectorItem }
            val seasonSelectorItemIndex = seasonSelectorItem?.let { synopsisDataModel.items.indexOf(it) + 1 } ?: synopsisDataModel.items.size
            newItems.addAll(synopsisDataModel.items.subList(0, seasonSelectorItemIndex))
            seasonSelectorItem?.seasonSelectorDataModel
                ?.apply {
                    selected = SeasonSelectorDataModel.Selected(index)
                    notifyChanged()
                }
            seasonSelectorItem?.let { newItems.addAll(it.getSeasonRows()) }
            return SynopsisViewState.LoadedViewState(
                items = SynopsisDataModel.withItems(
                    synopsisDataModel,
                    newItems
                ),
                updateProgressEventFlow = rs.updateProgressEventFlow
            )
        }
        return rs
    }

    /**
     * Keeps every item up to and including the first EpisodeGroupItem, then appends the items of
     * the group stored under key index. A missing key leaves only that prefix, and with no group
     * item the whole list is kept.
     */
    override fun showEpisodeGroup(rs: SynopsisViewState, index: Int): SynopsisViewState {
        if (rs is SynopsisViewState.LoadedViewState) {
            val synopsisDataModel = rs.items as SynopsisDataModel
            val dataModelItems = synopsisDataModel.items
            val newItems = mutableListOf<ListItem>()
            val episodeGroupItem = dataModelItems.firstOrNull { it is EpisodeGroupItem }?.let { it as EpisodeGroupItem }
            val episodeGroupItemIndex = episodeGroupItem?.let { dataModelItems.indexOf(it) + 1 } ?: dataModelItems.size
            newItems.addAll(dataModelItems.subList(0, episodeGroupItemIndex))
            episodeGroupItem?.groups
                ?.get(index)
                ?.let { newItems.addAll(it.items) }
            return SynopsisViewState.LoadedViewState(
                items = SynopsisDataModel.withItems(
                    synopsisDataModel,
                    newItems
                ),
                updateProgressEventFlow = rs.updateProgressEventFlow
            )
        }
        return rs
    }

    /**
     * Adds the id of the episode row whose Play action has action.assetId to excludedItemIds.
     * notifyChanged runs even when no row matched, and rs itself is returned.
     */
    override fun addPlayedAsset(rs: SynopsisViewState, action: SynopsisAction.DeleteRecording): SynopsisViewState {
        return if (rs is SynopsisViewState.LoadedViewState) {
            rs.items.let { it as SynopsisDataModel }?.apply {
                val idToBeExcluded = items
                    .filterIsInstance<EpisodeRowItem>()
                    .firstOrNull { (it.content.action as SynopsisAction.Play).assetId == action.assetId }
                    ?.id
                if (idToBeExcluded != null) {
                    excludedItemIds.add(idToBeExcluded)
                }
                notifyChanged()
            }
            rs
        } else rs
    }
}

/*
 * Names the details page's state changes as functions. Each takes the state now shown as rs, plus
 * the input of one change, and returns the state to show next. The inputs are a progress, a
 * playback action, button lists, a loaded page, a season or group index, or a deleted recording.
 */
package unnamed

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel

/** The details page's state changes: each takes the state shown and gives the next one. */
interface SynopsisReducer {
    fun updateProgress(rs: SynopsisViewState, contentProgress: ContentProgress): SynopsisViewState
    fun applyAction(rs: SynopsisViewState, action: SynopsisAction.PlaybackState): SynopsisViewState
    fun updateMoreActions(rs: SynopsisViewState, action: SynopsisAction.ButtonAction.ProgramEpisodeButtons, actionButtons: List<ActionButtonDataModel>): SynopsisViewState
    fun clearLoadMore(rs: SynopsisViewState): SynopsisViewState
    fun appendLoadMore(rs: SynopsisViewState, loadMoreDataModel: ListDataModel, loadMoreData: LoadMoreData): SynopsisViewState
    fun setActionButtons(rs: SynopsisViewState, actionButtons: List<ActionButtonDataModel>): SynopsisViewState
    fun selectSeason(rs: SynopsisViewState, index: Int): SynopsisViewState
    fun showEpisodeGroup(rs: SynopsisViewState, index: Int): SynopsisViewState
    fun addPlayedAsset(rs: SynopsisViewState, action: SynopsisAction.DeleteRecording): SynopsisViewState
}

/*
 * Defines every action the synopsis screen can dispatch, as one sealed hierarchy under Action, so
 * a `when` over it can be checked for exhaustiveness. It covers loading and reloading the view,
 * navigation, recordings, favorites, reminders, playback and paging, plus nested sealed groups for
 * context, buttons, text and playback progress. Many actions carry a sideEffectEvent, and its
 * declared SynopsisIntent subtype fixes which follow-up intent the action may carry.
 */
package dk.torletro.synopsis

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.ProgramEpisode
import dk.soltanex.asset.model.data.StreamInfo
import dk.soltanex.asset.model.data.StreamableContent
import dk.torletro.synopsis.ui.dialog.more.MoreActionsDataModel
import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel
import unnamed.Action
import unnamed.EpisodeOptions
import unnamed.LoadMoreData
import unnamed.Reminder

sealed class SynopsisAction : Action {

    /**
     * With the defaults, a caller passing only an id and type gets the full synopsis mode with the
     * loading indicator shown.
     */
    data class LoadViewState(
        val assetId: String,
        val assetType: AssetType,
        val synopsisMode: SynopsisMode = SynopsisMode.FULL,
        val showLoadingProgress: Boolean = true

    ) : SynopsisAction()

    /**
     * By default refetch is false, so a reload asks for no fresh fetch unless the caller sets it.
     */
    data class ReloadViewState(val refetch: Boolean = false) : SynopsisAction()
    data class NavigateSynopsis(val assetId: String, val assetType: AssetType, val assetTitle: String? = null, val synopsisMode: SynopsisMode = SynopsisMode.FULL) : SynopsisAction()

    /**
     * This accepts any SynopsisIntent as its follow-up, while the series variant below is limited
     * to SynopsisIntent.Load.
     */
    data class RecordProgram(val assetId: String, val assetName: String, val sideEffectEvent: SynopsisIntent) : SynopsisAction()
    data class RecordProgramSeries(val seriesChannelId: String, val assetName: String, val sideEffectEvent: SynopsisIntent.Load) : SynopsisAction()

    /**
     * lockStatusToSet is the target state rather than a toggle, so sending the same value twice
     * asks for the same state twice.
     */
    data class LockRecording(val assetId: String, val assetName: String, val lockStatusToSet: Boolean, val sideEffectEvent: SynopsisIntent.UpdateActionButtons) : SynopsisAction()

    data class StopRecording(val assetId: String, val assetName: String, val sideEffectEvent: SynopsisIntent) : SynopsisAction()

    data class DeleteRecording(val assetId: String, val assetName: String, val recordingId: String, val sideEffectEvent: SynopsisIntent.UpdateActionButtons) : SynopsisAction()

    data class StopSeriesRecording(val seriesChannelId: String, val assetName: String, val sideEffectEvent: SynopsisIntent.Load) : SynopsisAction()

    data class DeleteSeriesRecording(val seriesChannelId: String, val assetName: String, val sideEffectEvent: SynopsisIntent.UpdateActionButtons) : SynopsisAction()

    /**
     * Like the lock action, favoriteStatusToSet carries the desired end state, not a flip of the
     * current one.
     */
    data class Favorite(val assetId: String, val assetName: String, val assetType: AssetType, val sideEffectEvent: SynopsisIntent.UpdateActionButtons, val favoriteStatusToSet: Boolean) : SynopsisAction()
    data class SetReminder(val reminder: Reminder, val sideEffectEvent: SynopsisIntent.UpdateActionButtons) : SynopsisAction()
    data class CancelReminder(val assetId: String, val sideEffectEvent: SynopsisIntent.UpdateActionButtons) : SynopsisAction()

    /**
     * assetType comes after the defaulted channelId, so a caller that leaves out channelId must
     * name assetType and later arguments.
     */
    data class Play(val assetId: String, val title: String, val channelId: String? = null, val assetType: AssetType, val playbackStatus: EpisodeOptions, val upcomingPlay: Boolean = false) :
        SynopsisAction()

    data class PlayTrailer(val assetId: String, val title: String, val subHeader: String?, val backdrop: String?, val streamInfo: StreamInfo) : SynopsisAction()
    data class StartOver(val assetId: String, val title: String, val channelId: String? = null, val assetType: AssetType) : SynopsisAction()
    data class Rent(val assetId: String, val price: String) : SynopsisAction()
    data class NotStreamable(val cause: StreamableContent, val description: Int, val message: String) : SynopsisAction()

    data object NavigateUp : SynopsisAction()

    data class NavigateMoreActions(val dataModel: MoreActionsDataModel) : SynopsisAction()

    data class NavigateSeasonSelector(val dataModel: SeasonSelectorDataModel) : SynopsisAction()

    data class NavigateExternalLink(val link: String, val assetId: String, val assetTitle: String, val assetType: AssetType) : SynopsisAction()

    data class TabSelected(val tabId: Int) : SynopsisAction()
    data class SeasonSelected(val season: Int) : SynopsisAction()
    data class LoadMore(val assetId: String, val assetType: AssetType, val synopsisMode: SynopsisMode, val loadMoreData: LoadMoreData) : SynopsisAction()
    data class Unsupported(val message: String) : SynopsisAction()
    data object ReminderCreated : SynopsisAction()

    sealed class ContextAction : SynopsisAction() {
        data object Basic : ContextAction()
        data class WithText(val text: String) : ContextAction()
    }

    sealed class ButtonAction : SynopsisAction() {
        data class SynopsisButtons(val asset: Asset, val assetType: AssetType) : ButtonAction()
        data class ProgramEpisodeButtons(val asset: ProgramEpisode) : ButtonAction()
    }

    sealed class TextMessage : SynopsisAction() {
        /**
         * This is a plain object, not a data object, so toString is overridden to read like a data
         * class with a null message; as a singleton it compares by identity.
         */
        object NullText : TextMessage() {
            override fun toString() = "Text(message=null)"
        }

        data class TextResource(val messageResId: Int) : TextMessage()
    }

    /**
     * percentage is overridden in each subclass constructor, so it takes part in the data class
     * equals, hashCode and copy.
     */
    sealed class PlaybackState(open val percentage: Int) : SynopsisAction() {
        /**
         * These flags live in the class body, outside any primary constructor, so equals, hashCode
         * and toString of the subclasses ignore them, and copy() returns an instance with both
         * reset to false.
         */
        var isBuffering = false
        var isCompleted = false

        data class VodAsset(override val percentage: Int, val offset: Long, val duration: Long, val assetId: String) : PlaybackState(percentage)
        data class LiveAsset(override val percentage: Int, val startTime: Long, val endTime: Long) : PlaybackState(percentage)
    }
}

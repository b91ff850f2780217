/*
 * Turns synopsis actions into action-bar button models. For each action it picks the button class,
 * whether the button shows icon and text or icon only, and, for play actions, a label from string
 * resources. mapActions converts a whole list as primary buttons. mapActionsWithAsset caps the bar
 * at three buttons, or two when the last action is NotStreamable, and folds any overflow into a
 * More button whose dialog carries the asset's title and subheader. Both paths go through
 * actionToButtonModel, which throws for actions that never get a button.
 */
package unnamed

import android.content.Context
import dk.soltanex.asset.model.data.Asset
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.dialog.more.MoreActionsDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.DeleteRecordingActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.DeleteSeriesRecordingActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.FavoriteActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.LockRecordingActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.MoreActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.NotStreamableActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.PlayActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.PlayTrailerActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.RecordProgramActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.RecordProgramSeriesActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.RentActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.SetReminderActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.StartOverActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.StopRecordingActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.StopSeriesRecordingActionButtonDataModel
import yiuo.mobile.tv.R

/**
 * A mapper to convert [SynopsisAction] to [ActionButtonDataModel] for display in an Action Bar
 */
internal class ActionButtonMapper(private val context: Context) : ActionsBuilder {
    /**
     * Every action is marked primary here, so every button shows icon and text on any device.
     */
    override fun mapActions(actions: List<SynopsisAction>) = actions.map { actionToButtonModel(it, isPrimary = true) }

    /**
     * Expects a non-empty list: actions.last() throws NoSuchElementException on an empty one.
     */
    override fun mapActionsWithAsset(
        actions: List<SynopsisAction>,
        asset: Asset
    ): ArrayList<ActionButtonDataModel> {
        // A trailing NotStreamable action leaves room for one fewer button.
        val maxActionButtons = if (actions.last() is SynopsisAction.NotStreamable) 2 else 3

        // Example: three actions ending in Play fit under a maximum of 3 and map directly. Three
        // actions ending in NotStreamable exceed a maximum of 2 and take the overflow path.
        return if (actions.size <= maxActionButtons) {
            // Only index 0 is primary. The other buttons show icon only unless the tablet design
            // flag is set.
            actions.mapIndexed { i, action -> actionToButtonModel(action, isPrimary = i == 0) }
                // guarantee we return an actual [ArrayList]
                .let {
                    arrayListOf<ActionButtonDataModel>().apply {
                        addAll(it)
                    }
                }
        } else {
            // map from primary actions, no more actions fit
            val mappedPrimaryActions =
                actions.take(maxActionButtons - 1).mapIndexed { i, action ->
                    actionToButtonModel(
                        action,
                        isPrimary = i == 0
                    )
                }

            // map remaining actions
            val mappedSecondaryActions =
                actions.takeLast(actions.size - (maxActionButtons - 1))
                    .map { actionToButtonModel(it, isPrimary = true) }

            // Example: five actions with a maximum of 3 give two direct buttons (indices 0 and 1)
            // plus a More button. Its dialog lists the last three actions, all mapped as primary.
            // So a trailing NotStreamable moves into the dialog rather than staying on the bar.
            arrayListOf<ActionButtonDataModel>().apply {
                addAll(mappedPrimaryActions)
                // The More button is built here directly, not through actionToButtonModel, so it
                // stays icon only whatever the tablet flag says.
                add(
                    MoreActionButtonDataModel(
                        action = SynopsisAction.NavigateMoreActions(
                            MoreActionsDataModel(
                                asset.title,
                                asset.subheader,
                                mappedSecondaryActions
                            )
                        ),
                        buttonType = ActionButtonType.ICON_ONLY
                    )
                )
            }
        }
    }

    /**
     * Builds one button model. The callers in this class always pass isPrimary, so its default of
     * false is not relied on here.
     */
    private fun actionToButtonModel(
        action: SynopsisAction,
        isPrimary: Boolean = false
    ): ActionButtonDataModel {
        // The tablet design resource forces icon and text on every button, primary or not.
        val type = if (isPrimary || context.resources.getBoolean(R.bool.is_tablet_design)) {
            ActionButtonType.ICON_AND_TEXT
        } else {
            ActionButtonType.ICON_ONLY
        }

        // Both this when and the label when inside the Play branch are used as expressions without
        // an else. So a new SynopsisAction subtype must be added either to a button branch or to
        // the throwing group at the end. Likewise, a new EpisodeOptions kind needs its own label
        // branch.
        return when (action) {
            is SynopsisAction.Play -> {
                // A live program shows the upcoming title when upcoming is set, and not a
                // continue-watching title as the other kinds do.
                val text = when (action.playbackStatus) {
                    is EpisodeOptions.Movie -> if (action.playbackStatus.continuePlaying) context.getString(R.string.SynopsisContinueWatchingTitle)
                    else context.getString(R.string.SynopsisPlayMovieTitle)

                    is EpisodeOptions.Program -> if (action.playbackStatus.continuePlaying) context.getString(
                        R.string.SynopsisContinueWatchingTitle
                    ) else context.getString(
                        R.string.SynopsisPlayTvTitle
                    )

                    is EpisodeOptions.LiveProgram -> if (action.playbackStatus.upcoming) context.getString(
                        R.string.SynopsisPlayUpcomingTitle
                    ) else context.getString(
                        R.string.SynopsisPlayLiveTvTitle
                    )

                    is EpisodeOptions.Series -> if (action.playbackStatus.continuePlaying) context.getString(
                        R.string.SynopsisContinueWatchingTitle
                    ) else {
                        context.getString(R.string.SynopsisPlaySeriesTitle)
                    }
                }
                // Of the branches below, Favorite and LockRecording pass the negation of the
                // status they will set. SetReminder and CancelReminder share one model class, told
                // apart by the flag false or true. NotStreamable passes the action's description,
                // and Rent passes its price.
                PlayActionButtonDataModel(action, type, text)
            }

            is SynopsisAction.StartOver -> StartOverActionButtonDataModel(action, type)
            is SynopsisAction.Favorite -> FavoriteActionButtonDataModel(
                action, type, !action.favoriteStatusToSet
            )

            is SynopsisAction.RecordProgram -> RecordProgramActionButtonDataModel(action, type)
            is SynopsisAction.RecordProgramSeries -> RecordProgramSeriesActionButtonDataModel(
                action,
                type
            )

            is SynopsisAction.StopRecording -> StopRecordingActionButtonDataModel(action, type)
            is SynopsisAction.StopSeriesRecording -> StopSeriesRecordingActionButtonDataModel(
                action,
                type
            )

            is SynopsisAction.DeleteRecording -> DeleteRecordingActionButtonDataModel(action, type)
            is SynopsisAction.DeleteSeriesRecording -> DeleteSeriesRecordingActionButtonDataModel(
                action,
                type
            )

            is SynopsisAction.LockRecording -> LockRecordingActionButtonDataModel(
                action, type, !action.lockStatusToSet
            )

            is SynopsisAction.NotStreamable -> NotStreamableActionButtonDataModel(
                action,
                type,
                action.description
            )

            is SynopsisAction.SetReminder -> SetReminderActionButtonDataModel(
                action,
                type,
                false
            )

            is SynopsisAction.CancelReminder -> SetReminderActionButtonDataModel(
                action,
                type,
                true
            )

            is SynopsisAction.PlayTrailer -> PlayTrailerActionButtonDataModel(action, type)
            is SynopsisAction.Rent -> RentActionButtonDataModel(action, type, action.price)
            is SynopsisAction.NavigateMoreActions -> MoreActionButtonDataModel(action, type)
            is SynopsisAction.LoadViewState,
            is SynopsisAction.ReloadViewState,
            is SynopsisAction.NavigateExternalLink,
            is SynopsisAction.NavigateSeasonSelector,
            is SynopsisAction.NavigateSynopsis,
            is SynopsisAction.NavigateUp,
            is SynopsisAction.PlaybackState,
            is SynopsisAction.ButtonAction,
            is SynopsisAction.LoadMore,
            is SynopsisAction.TabSelected,
            is SynopsisAction.SeasonSelected,
            is SynopsisAction.TextMessage,
            is SynopsisAction.Unsupported,
            is SynopsisAction.ContextAction,
            is SynopsisAction.ReminderCreated,
            -> throw IllegalStateException("Action $action isn't supposed to have an ActionButton")
        }
    }


}

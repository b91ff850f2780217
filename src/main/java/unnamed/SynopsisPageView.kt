package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.DeleteRecordingActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.FavoriteActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.LockRecordingActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.MoreActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.NotStreamableActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.PlayActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.RecordProgramActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.RecordProgramSeriesActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.RentActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.SetReminderActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.StartOverActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.StopRecordingActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.StopSeriesRecordingActionButtonDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import yiuo.mobile.tv.R

/**
 * The details page's view as the fragment drives it (root, render, intents): the hero row only
 * (back button, image, title, subheader, description and the action bar) and, for a series, the
 * season selector and the season's episodes; the full row list of
 * SynopsisView (cast, seasons, related content) stays out with its row views.
 */
class SynopsisPageView(context: Context) {

    private val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 8)
    private val image = ImageView(context).apply {
        id = R.id.synopsis_hero_image
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
    // The page's text takes the theme's colours (light on its dark background).
    private val primaryText = ThemeResolver.resolveColor(context, R.attr.foregroundPrimary)
    private val secondaryText = ThemeResolver.resolveColor(context, R.attr.foregroundSecondary)
    private val title = TextView(context).apply { id = R.id.synopsis_title; textSize = 24f; setTextColor(primaryText) }
    private val subheader = TextView(context).apply { id = R.id.synopsis_subheader; setTextColor(secondaryText) }
    private val description = TextView(context).apply { id = R.id.synopsis_description; setTextColor(primaryText) }
    private val progress = ProgressBar(context)
    private val actionBar = LinearLayout(context).apply { id = R.id.synopsis_action_bar; orientation = LinearLayout.HORIZONTAL }
    private val season = Button(context).apply { id = R.id.synopsis_season }
    private val episodes = LinearLayout(context).apply { id = R.id.synopsis_episodes; orientation = LinearLayout.VERTICAL }

    val root: View = ScrollView(context).apply {
        setBackgroundColor(ThemeResolver.resolveColor(context, R.attr.backgroundPrimary))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageButton(context).apply {
                setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
                contentDescription = context.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
                setOnClickListener { events.tryEmit(UIEvent.BackButtonClicked) }
            })
            listOf(progress, image, title, subheader, description, actionBar, season, episodes).forEach { addView(it) }
        })
    }

    fun intents(): Flow<ViewEvent> = events

    fun render(state: SynopsisViewModel.State) {
        progress.visibility = if (state.loading) View.VISIBLE else View.GONE
        title.text = state.error ?: state.title
        subheader.text = state.subheader
        description.text = state.description
        if (image.tag != state.imageUrl) {
            image.tag = state.imageUrl
            image.loadUrl(state.imageUrl)
        }
        renderSeasons(state)
        actionBar.removeAllViews()
        state.buttons.forEach { model ->
            actionBar.addView(Button(root.context).apply {
                text = labelOf(root.resources, model)
                setOnClickListener { events.tryEmit(UIEvent.ItemClicked(model.action)) }
            })
        }
    }

    /** A series: its season (tapped, the season selector) and the season's episodes, each opening its own details. */
    private fun renderSeasons(state: SynopsisViewModel.State) {
        val seasons = state.seasons
        season.visibility = if (seasons == null) View.GONE else View.VISIBLE
        season.text = seasons?.displayText
        season.setOnClickListener { seasons?.let { events.tryEmit(UIEvent.ItemClicked(SynopsisAction.NavigateSeasonSelector(it))) } }
        episodes.removeAllViews()
        state.episodes.forEach { episode ->
            episodes.addView(TextView(root.context).apply {
                setTextColor(primaryText)
                text = root.resources.getString(
                    R.string.SynopsisSeasonEpisodeTitleTitle, episode.seasonNumber?.toString().orEmpty(), episode.episodeNumber?.toString().orEmpty(), episode.episodeName ?: episode.title
                )
                setOnClickListener { events.tryEmit(UIEvent.ItemClicked(SynopsisAction.NavigateSynopsis(episode.id, AssetType.EPISODE_ASSET, episode.title))) }
            })
        }
    }

    companion object {
    /** A button's label, on the page and in the more-actions sheet. */
    fun labelOf(res: Resources, model: ActionButtonDataModel): String {
        return when (model) {
            is PlayActionButtonDataModel -> model.label
            is RentActionButtonDataModel -> res.getString(R.string.SynopsisRentMovieTitle) + " " + model.price
            is StartOverActionButtonDataModel -> res.getString(R.string.synopsis_start_over)
            is NotStreamableActionButtonDataModel -> res.getString(model.label)
            is FavoriteActionButtonDataModel -> res.getString(
                if (model.labelResId == R.attr.unFavoriteActionButtonStyle) R.string.synopsis_favorite_remove else R.string.synopsis_favorite_add
            )
            is SetReminderActionButtonDataModel -> res.getString(
                if (model.labelResId == R.attr.reminderIsSetActionButtonStyle) R.string.synopsis_reminder_remove else R.string.synopsis_reminder_set
            )
            is RecordProgramActionButtonDataModel -> res.getString(R.string.rpvr_record_program)
            is RecordProgramSeriesActionButtonDataModel -> res.getString(R.string.rpvr_record_serie)
            is StopRecordingActionButtonDataModel -> res.getString(R.string.synopsis_recording_stop)
            is StopSeriesRecordingActionButtonDataModel -> res.getString(R.string.synopsis_series_recording_stop)
            is DeleteRecordingActionButtonDataModel -> res.getString(R.string.delete_single_recording)
            is LockRecordingActionButtonDataModel -> res.getString(
                if (model.labelResId == R.attr.unlockRecordingActionButtonStyle) R.string.synopsis_recording_unkeep else R.string.synopsis_recording_keep
            )
            is MoreActionButtonDataModel -> res.getString(R.string.synopsis_more_actions)
            else -> model.modelName
        }
    }
    }
}

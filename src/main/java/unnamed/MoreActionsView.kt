/*
 * The root must already hold the ids looked up here. init wires the back button once, and each
 * bind rebuilds the title, subtitle and rows. Taps go into one shared flow, which uiEvents exposes
 * read-only.
 */
package unnamed

import android.view.View
import dk.torletro.synopsis.ui.dialog.more.item.ActionRowView
import android.widget.LinearLayout
import android.widget.TextView
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.dialog.more.MoreActionsDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import yiuo.mobile.tv.R

/**
 * The more-actions sheet over the layout MoreActionsViewModel builds: shows the model's title,
 * subtitle and one row per action (its ActionRowView); back and a row's tap come out as UIEvents.
 */
class MoreActionsView(val root: View) {

    /**
     * There is no replay, so events emitted before anyone collects are lost; with a collector, up
     * to 8 events wait for it, and tryEmit drops any beyond that.
     */
    private val events = MutableSharedFlow<UIEvent>(extraBufferCapacity = 8)
    val uiEvents: Flow<UIEvent> get() = events

    init {
        root.findViewById<View>(R.id.more_actions_back).setOnClickListener { events.tryEmit(UIEvent.BackButtonClicked) }
    }

    fun bind(dataModel: MoreActionsDataModel) {
        root.findViewById<TextView>(R.id.more_actions_title).text = dataModel.title
        root.findViewById<TextView>(R.id.more_actions_subtitle).text = dataModel.subtitle
        val items = root.findViewById<LinearLayout>(R.id.more_actions_items)
        // Cleared first, so binding again replaces the rows instead of adding to them.
        items.removeAllViews()
        // Each row is an ActionRowView: its label and icon from the button's style in the synopsis theme.
        val themed = androidx.appcompat.view.ContextThemeWrapper(root.context, R.style.SynopsisTheme)
        dataModel.items.forEach { model ->
            items.addView(ActionRowView(themed, model.labelResId).apply {
                // When labelOf returns null the row keeps its text from labelResId; otherwise the
                // row's first child, taken to be its TextView, gets the computed label.
                ActionButtonViewHolder.labelOf(root.resources, model)?.let { (getChildAt(0) as TextView).text = it }
                setOnClickListener { events.tryEmit(UIEvent.ItemClicked(model.action)) }
            })
        }
    }
}

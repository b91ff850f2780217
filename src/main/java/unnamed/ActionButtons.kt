/*
 * Links the hero's action buttons to the bar and its taps to the page's event flow. ActionButtons
 * holds one listener, calls it at once on observe and again on notifyChanged.
 * ActionButtonsObserver is such a listener and hands the list to the bar's adapter. Each
 * ActionButtonViewHolder sets a button's label and screen-reader text and passes its action to
 * onClick, which ActionEventHandler can fill by emitting ItemClicked events.
 */
package unnamed

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.TextView
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.hero.actionbar.ButtonActionBarView
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonView
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.NotStreamableActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.PlayActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.model.RentActionButtonDataModel
import kotlinx.coroutines.flow.MutableSharedFlow
import yiuo.mobile.tv.R

/** The hero's action buttons; the bar follows them (the reducer sets new ones and notifies). */
class ActionButtons(actions: List<ActionButtonDataModel>) {
    /**
     * Replacing the list does not notify anyone; notifyChanged must follow for the bar to change.
     */
    var buttons: List<ActionButtonDataModel> = actions

    /**
     * Only one listener is kept, so a second observe replaces the first.
     */
    private var listener: ((ActionButtons) -> kotlin.Unit)? = null

    fun observe(listener: (ActionButtons) -> kotlin.Unit) {
        this.listener = listener
        listener(this)
    }

    fun notifyChanged() {
        listener?.invoke(this)
    }
}

/** Puts the buttons in the bar, now and on each change. */
internal class ActionButtonsObserver(
    private val view: ButtonActionBarView,
    private val dataModel: ActionButtons,
) : (ActionButtons) -> kotlin.Unit {
    /**
     * Binds the list of its own dataModel, not the argument, so it follows only the ActionButtons
     * instance it was built with.
     */
    override fun invoke(buttons: ActionButtons) = view.adapter.bind(dataModel.buttons)
}

/** A tapped button's action, as the page's item-clicked event. */
class ActionEventHandler(private val eventFlow: MutableSharedFlow<UIEvent>) : (SynopsisAction) -> kotlin.Unit {
    override fun invoke(action: SynopsisAction) {
        // tryEmit never suspends; if the flow cannot take the event at once, it returns false and
        // the click is lost.
        eventFlow.tryEmit(UIEvent.ItemClicked(action))
    }
}

/** A button of the bar: its style (the model's label attribute) gives label and icon; tapped, its action. */
internal class ActionButtonViewHolder(
    view: android.content.Context,
    layoutResId: Int,
    buttonType: ActionButtonType,
    useLabels: Boolean,
) : ItemViewHolder(ActionButtonView(view, layoutResId, if (useLabels) ActionButtonType.ICON_ONLY else buttonType)) {
    var onClick: ((SynopsisAction) -> kotlin.Unit)? = null

    override fun bind(item: BaseDataModel) {
        // Any other model type throws ClassCastException here.
        item as ActionButtonDataModel
        val label = labelOf(itemView.resources, item)
        // With no label, the first child's text stays as the layout set it; a label needs that
        // first child to be a TextView.
        label?.let { ((itemView as ViewGroup).getChildAt(0) as TextView).text = it }
        // An icon-only button is told by its label too (a screen reader's description).
        itemView.contentDescription = label ?: itemView.context.theme.obtainStyledAttributes(null, Styleables.ActionButton, item.labelResId, 0)
            .let { styled -> styled.getString(6).also { styled.recycle() } }
        // The listener is set on every bind, so a reused holder sends its current item's action; a
        // tap before onClick is set does nothing.
        itemView.setOnClickListener { onClick?.invoke(item.action) }
    }

    /**
     * The rent label is the resource text and the price joined by one space; other models fall
     * back to their style's text.
     */
    companion object {
        /** The label of a button whose text comes with its model (play, rent, not streamable); the others' is their style's. */
        fun labelOf(res: Resources, model: ActionButtonDataModel): String? = when (model) {
            is PlayActionButtonDataModel -> model.label
            is RentActionButtonDataModel -> res.getString(R.string.SynopsisRentMovieTitle) + " " + model.price
            is NotStreamableActionButtonDataModel -> res.getString(model.label)
            else -> null
        }
    }
}

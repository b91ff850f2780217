/*
 * Models the reminder button of the action bar; its style attribute switches on whether a reminder
 * is already set.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

data class SetReminderActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType,
    private var isSet: Boolean
) : ActionButtonDataModel(action, buttonType) {

    override val modelName: String
        get() = "SetReminderActionButton"

    /**
     * isSet true picks the reminder-is-set style attribute, false the set-reminder one; as a
     * constructor property, isSet also counts in data class equality.
     */
    override val labelResId: Int
        get() = if (isSet) R.attr.reminderIsSetActionButtonStyle else R.attr.setReminderActionButtonStyle
}

/*
 * Models the lock toggle for a recording, whose style attribute switches with the isLocked flag.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class LockRecordingActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType,
    private var isLocked: Boolean
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "LockRecordingActionButton"
    /**
     * For example, isLocked = false gives lockRecordingActionButtonStyle and true gives
     * unlockRecordingActionButtonStyle. The flag is checked on every read.
     */
    override val labelResId: Int
        get() = (if (!isLocked) R.attr.lockRecordingActionButtonStyle else R.attr.unlockRecordingActionButtonStyle)
}

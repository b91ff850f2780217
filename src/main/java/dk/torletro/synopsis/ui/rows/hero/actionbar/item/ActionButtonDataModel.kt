/*
 * An abstract, serializable model for one action button that pairs a synopsis action with a
 * display type and leaves the label string resource to subclasses.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item

import java.io.Serializable
import unnamed.BaseDataModel
import dk.torletro.synopsis.SynopsisAction

abstract class ActionButtonDataModel(open val action: SynopsisAction,
                                     open val buttonType: ActionButtonType) : BaseDataModel(), Serializable {
    abstract val labelResId: Int
}

/*
 * Carries a title, a subtitle and a list of action button models as a serializable value. Its
 * equality, hash and string form are built from exactly those three fields.
 */
package dk.torletro.synopsis.ui.dialog.more

import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import java.io.Serializable
import unnamed.BaseDataModel

class MoreActionsDataModel(
        val title: String,
        val subtitle: String,
        var items: List<ActionButtonDataModel>
) : BaseDataModel(0), Serializable {
    override val modelName: String get() = "MoreActions"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MoreActionsDataModel) {
            return false
        }

        val that = other

        if (title != that.title) {
            return false
        }
        if (subtitle != that.subtitle) {
            return false
        }
        // List equality compares the elements in order, so the same buttons in a different order
        // make two models unequal.
        if (items != that.items) {
            return false
        }

        return true
    }

    /**
     * Combines the three field hashes with the multiply-by-31 scheme, so models that pass equals
     * hash alike; since items is a var, reassigning it changes the hash of a model already stored
     * in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoreActionsDataModel(title=$title, subtitle=$subtitle, items=$items)"
    }
}

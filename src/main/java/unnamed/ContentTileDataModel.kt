/*
 * Holds the action, texts and progress state of a content tile, compares by value over all of them
 * and builds its accessibility description from title and subtitle.
 */
package unnamed

import dk.torletro.synopsis.SynopsisAction

class ContentTileDataModel(val action: SynopsisAction, val title: String, val subtitle: String, val plot: String, val contentCardDataModel: ProgressBarState) : CallbackListItem(0) {
    /**
     * The title and the subtitle, joined by the delimiter.
     */
    override val contentDescription: String
        get() = "$title$descriptionDelimiter$subtitle"

    /**
     * Fixed to an empty string, so although equals and hashCode include it, it never tells two
     * instances apart.
     */
    val extraInfo: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ContentTileDataModel) return false
        else {
            if (action != other.action) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (plot != other.plot) return false
            if (extraInfo != other.extraInfo) return false
            if (contentCardDataModel != other.contentCardDataModel) return false
            return true
        }
    }

    /**
     * Hashes the same fields as equals, so equal tiles hash alike.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + plot.hashCode()
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        result = 31 * result + contentCardDataModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentTileDataModel(action=$action, title=$title, subtitle=$subtitle, plot=$plot, extraInfo=$extraInfo, contentCardDataModel=$contentCardDataModel)"
    }
}

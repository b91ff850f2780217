/*
 * A details-list row with a fixed id and no state of its own. All instances compare equal and hash
 * alike.
 */
package unnamed

class SmartTvSeasonExplorerRowDataModel : DetailsListRow() {
    override val id: String
        get() = "SeasonExplorerRow"

    override fun toString(): String {
        return "SmartTvSeasonExplorerRowDataModel(seasonSelectorDataModel=null, detailsDataModel=null, seasonDataModels=null)"
    }

    override fun hashCode(): Int {
        // Hashing the class keeps equal instances consistent with equals.
        return javaClass.hashCode()
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartTvSeasonExplorerRowDataModel) return false

        return true
    }
}

/*
 * A row of related contents; every instance shares one fixed row id.
 */
package unnamed

data class RelatedContentsRowDataModel(
    val title: String,
    val contentListDataModel: ContentListDataModel
) : DetailsListRow() {
    override val rowId: String
        get() = "RelatedContentsTitle"
}

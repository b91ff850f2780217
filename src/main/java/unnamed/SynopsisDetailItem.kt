/*
 * Title and value item whose type name is TextInfoItem; the title is also passed to
 * TypedTitleItem.
 */
package unnamed

data class TextInfoItemDataModel(val titleText: String, val value: String) : TypedTitleItem(titleText) {
    override fun getTypeName() = "TextInfoItem"
}

package unnamed

/**
 * Title-value text row whose type name is the fixed string "TextInfoItem".
 */
data class TextInfoItemDataModel(override val title: String, val value: String) : TypedTitleItem(title) {
    override fun getTypeName() = "TextInfoItem"
}

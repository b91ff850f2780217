/*
 * A typed detail row for an age limit: getTypeName gives the row's fixed type, and the description
 * parts are the title followed by the limit.
 */
package unnamed

/** The info table's age limit: its title and the limit that its chip shows. */
data class AgeLimitDetailItem(val titleText: String, val ageLimit: String) : TypedTitleItem(titleText) {
    override fun getTypeName() = "AgeInfoItem"

    fun getDescriptionParts(): List<String> = listOf(titleText, ageLimit)
}

/*
 * A details-list hero row built from a synopsis header, poster info, action buttons and an
 * optional cover URL. Its equality, hashing and text are all derived from those four values.
 */
package unnamed

class SmartTvHeroRowDataModel(
    val contentDescriptionDataModel: SynopsisHeader,
    val contentProgressDataModel: PosterInfo,
    val buttonActionBarDataModel: ActionButtons,
    val coverUrl: String?,
) : DetailsListRow() {

    /**
     * Two instances are equal when their four parts are.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SmartTvHeroRowDataModel) {
            return false
        }
        // coverUrl may be null, and == treats two null URLs as equal.
        return contentDescriptionDataModel == other.contentDescriptionDataModel &&
            contentProgressDataModel == other.contentProgressDataModel &&
            buttonActionBarDataModel == other.buttonActionBarDataModel && coverUrl == other.coverUrl
    }

    /**
     * Hashing the same four values through a list keeps hashCode consistent with equals: rows with
     * equal parts give equal lists and so equal hashes.
     */
    override fun hashCode(): Int {
        return listOf(contentDescriptionDataModel, contentProgressDataModel, buttonActionBarDataModel, coverUrl).hashCode()
    }

    override fun toString(): String {
        return "SmartTvHeroRowDataModel(contentDescriptionDataModel=$contentDescriptionDataModel, contentProgressDataModel=$contentProgressDataModel, buttonActionBarDataModel=$buttonActionBarDataModel, coverUrl=$coverUrl)"
    }

}

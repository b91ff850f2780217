package unnamed

class SmartTvHeroRowDataModel : ListItem2() {

    /**
     * Any two instances are equal, because no fields are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SmartTvHeroRowDataModel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Always throws, so these can't go in a HashSet or be used as HashMap keys.
        throw NullPointerException()
    }

    override fun toString(): String {
        return "SmartTvHeroRowDataModel(contentDescriptionDataModel=null, contentProgressDataModel=null, buttonActionBarDataModel=null, coverUrl=null)"
    }

}

package unnamed

/** The details page's info table: its items (text, age limit, IMDb score, image). */
data class DetailsSection(val items: List<BaseDataModel>) : DetailsListRow()

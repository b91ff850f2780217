package unnamed

/** The cast row: its title and the cast members' names. */
data class CastListDataModel(val title: String, val items: List<CastItemModel>) : DetailsListRow()

/** A cast member's name in the cast row. */
data class CastItemModel(val name: String) : BaseDataModel()

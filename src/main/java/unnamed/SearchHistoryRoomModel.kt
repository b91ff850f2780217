/*
 * A search history record whose hashCode combines query, date and user with multiplier 31, the
 * same three fields that data-class equals compares.
 */
package unnamed

data class SearchHistoryRoomModel(
    val searchedDate: Long,

    val searchQuery: String,

    val userId: String,
) {
    override fun hashCode(): Int =
        (searchQuery.hashCode() * 31 + searchedDate.hashCode()) * 31 + userId.hashCode()

    override fun toString(): String =
        "SearchHistoryRoomModel(searchQuery=$searchQuery, searchedDate=$searchedDate, userId=$userId)"
}

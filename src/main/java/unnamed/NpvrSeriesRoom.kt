/*
 * Value wrapper for a series id: two instances are equal exactly when their seriesId strings are
 * equal, hash as that string, and print as NpvrSeriesRoomModel.
 */
package unnamed

class NpvrSeriesRoom(
    val seriesId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is NpvrSeriesRoom) {
            return false
        }

        if (seriesId != other.seriesId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return seriesId.hashCode()
    }

    override fun toString(): String {
        return "NpvrSeriesRoomModel(seriesId=$seriesId)"
    }
}

/*
 * Value holder for a recording and its program, with equals, hashCode and toString written out
 * over all nine fields as a data class would produce them.
 */
package unnamed

class NpvrRecordingRoom(
    val eventId: String,
    val expirationDate: String,
    val recordId: String,
    val seriesId: String,
    val status: String,
    val toKeep: Boolean,
    val adaptedPlayingUrl: String,
    val playingUrlHttp: String,
    val npvrProgram: NpvrProgramRoomModel
) {
    /**
     * Compares the fields in declaration order and returns false at the first mismatch;
     * npvrProgram is compared with its own equals, so its equality rules carry over here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is NpvrRecordingRoom) {
            return false
        }

        if (eventId != other.eventId) {
            return false
        }
        if (expirationDate != other.expirationDate) {
            return false
        }

        if (recordId != other.recordId) {
            return false
        }

        if (seriesId != other.seriesId) {
            return false
        }

        if (status != other.status) {
            return false
        }

        if (toKeep != other.toKeep) {
            return false
        }

        if (adaptedPlayingUrl != other.adaptedPlayingUrl) {
            return false
        }

        if (playingUrlHttp != other.playingUrlHttp) {
            return false
        }

        if (npvrProgram != other.npvrProgram) {
            return false
        }

        return true
    }

    /**
     * Folds each field's hash with multiplier 31 in the same order equals uses; any field added to
     * equals must be added here too, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + recordId.hashCode()
        result = 31 * result + seriesId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + toKeep.hashCode()
        result = 31 * result + adaptedPlayingUrl.hashCode()
        result = 31 * result + playingUrlHttp.hashCode()
        result = 31 * result + npvrProgram.hashCode()
        return result
    }

    /**
     * The printed label is NpvrRecordingRoomModel, and the output includes both playing URLs
     * verbatim.
     */
    override fun toString(): String {
        return "NpvrRecordingRoomModel(eventId=$eventId, expirationDate=$expirationDate, recordId=$recordId, seriesId=$seriesId, " +
                "status=$status, toKeep=$toKeep, adaptedPlayingUrl=$adaptedPlayingUrl, playingUrlHttp=$playingUrlHttp, " +
                "npvrProgram=$npvrProgram)"
    }
}

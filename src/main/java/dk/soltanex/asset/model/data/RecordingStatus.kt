/*
 * Maps recording states between the capitalised names Gson reads and writes through SerializedName
 * and the lowercase value strings. toString gives that lowercase value, and fromValue turns any
 * text back into a constant, falling back to UNKNOWN.
 */
package dk.soltanex.asset.model.data

import com.google.gson.annotations.SerializedName

enum class RecordingStatus(val value: String) {

    @SerializedName("Recorded")
    RECORDED("recorded"),

    @SerializedName("Scheduled")
    SCHEDULED("scheduled"),

    @SerializedName("Recording")
    RECORDING("recording"),

    @SerializedName("Failed")
    FAILED("failed"),

    @SerializedName("ToDelete")
    TO_DELETE("toDelete"),

    @SerializedName("Deleted")
    DELETED("deleted"),

    @SerializedName("Generated")
    GENERATED("generated"),

    @SerializedName("Unknown")
    UNKNOWN("unknown");

    /**
     * fromValue matches against this value, not the constant name.
     */
    override fun toString(): String = this.value

    companion object {
        /**
         * Matching ignores case, so "TODELETE" gives TO_DELETE, while "to_delete" and an empty
         * string give UNKNOWN.
         */
        fun fromValue(status: String): RecordingStatus {
            if (status.isNotEmpty()) {
                for (recordingStatus in values()) {
                    if (recordingStatus.toString().equals(status, ignoreCase = true)) {
                        return recordingStatus
                    }
                }
            }
            return UNKNOWN
        }
    }
}

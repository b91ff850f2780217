/*
 * Holds an error reply, and with no SerializedName tags Gson matches the JSON keys to the property
 * names as written.
 */
package dk.soltanex.streamurl.api.data

data class StreamUrlErrorApiModel(
    val errorcode: Int,
    val error: String,
    val presentableerror: String
)

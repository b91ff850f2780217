/*
 * Enumerates scrubbing rules, each holding its string form, which also serves as its Gson
 * serialized name.
 */
package dk.soltanex.streamurl.model

import com.google.gson.annotations.SerializedName

enum class ScrubbingRule(val rule: String) {
    @SerializedName("full")
    FULL("full"),
    @SerializedName("none")
    NONE("none"),
    @SerializedName("after600")
    AFTER_600("after600"),
    @SerializedName("highestbookmark")
    HIGHESTBOOKMARK("highestbookmark");

    companion object
}

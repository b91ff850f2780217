/*
 * Lists scrubbing rules with the strings Gson uses for them, and maps free text back to a rule.
 */
package dk.torletro.epgservice.models

import com.google.gson.annotations.SerializedName

enum class ScrubbingRule(val rule: String) {
    @SerializedName("full") FULL("full"),
    @SerializedName("none") NONE("none"),
    @SerializedName("after600") AFTER_600("after600"),
    @SerializedName("highestbookmark") HIGHESTBOOKMARK("highestbookmark");

    companion object {
        fun getEnum(value: String?): ScrubbingRule {
            return if (value.isNullOrEmpty()) {
                HIGHESTBOOKMARK
            } else {
                // The input is trimmed but compared case-sensitively: " full " gives FULL, while
                // "FULL" falls back to HIGHESTBOOKMARK, as null or empty input does.
                values().find { rule -> rule.rule == value.trim() } ?: HIGHESTBOOKMARK
            }
        }
    }
}

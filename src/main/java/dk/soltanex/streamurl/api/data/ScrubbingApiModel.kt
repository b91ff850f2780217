/*
 * Gson decodes a from/to integer pair with its ScrubbingRule, and StreamUrlApiModel holds one as
 * its scrubbing field.
 */
package dk.soltanex.streamurl.api.data

import com.google.gson.annotations.SerializedName
import dk.soltanex.streamurl.model.ScrubbingRule

data class ScrubbingApiModel(
    @SerializedName("from")
    val from: Int,
    @SerializedName("to")
    val to: Int,
    @SerializedName("rule")
    val rule: ScrubbingRule
)

/*
 * Serializable rule whose properties use the short keys c, p and s; each defaults to null, so
 * absent keys still decode.
 */
package unnamed

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.pelrivan.model.TargetingRule")
internal data class TargetingRule(
    @SerialName("c") val conditions: Array<UserCondition2>? = null,
    @SerialName("p") val percentageOptions: Array<PercentageOption>? = null,
    @SerialName("s") val servedValue: ServedValue? = null,
) {
    // Defaults to the conditions, seen through their common type
    val conditionAccessors: List<ActionSource> = conditions?.map { it } ?: listOf()
}

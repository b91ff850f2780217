package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelrivan.model.Segment")
class Segment(
    @SerialName("n") val name: String? = null,
    @SerialName("r") val segmentRules: Array<SegmentRule>? = null
) {

    // Serialized as well; by default a copy of the segment rules
    val conditionAccessors: List<ConditionAccessor> = segmentRules?.map { it } ?: emptyList()

    override fun toString(): String {
        return "Segment(name=$name, segmentRules=${segmentRules.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Segment) return false

        if (name != other.name) return false
        // The arrays are compared by their contents, as in hashCode.
        if (!segmentRules.contentEquals(other.segmentRules)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (segmentRules?.contentHashCode() ?: 0)
        return result
    }
}

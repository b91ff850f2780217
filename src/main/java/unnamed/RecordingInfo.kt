/*
 * Implementers must supply isSeries and isHighlighted, while status and expirationDate are null
 * unless overridden.
 */
package unnamed

import dk.soltanex.asset.model.data.RecordingStatus

/**
 * A program's recording as its views show it: the hero's recording chip (series or single, whether it
 * records now) and the older program helpers' status text (its status and when it expires, ISO 8601).
 */
interface RecordingInfo {
    val isSeries: Boolean
    val isHighlighted: Boolean
    val status: RecordingStatus? get() = null
    val expirationDate: String? get() = null
}

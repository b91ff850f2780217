/*
 * Serializable enum of streamability states, with UNKNOWN as the final case.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

enum class StreamableContent : Serializable {
    STREAMABLE,
    NOT_STREAMABLE,
    NOT_IN_ARCHIVE,
    GEO_BLOCKED,
    REQUIRED_SUBSCRIPTION,
    UNKNOWN
}

/*
 * Marks an item as past, live, upcoming or unknown.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

enum class LiveStatus : Serializable { PAST, LIVE, UPCOMING, UNKNOWN }

/*
 * Holds a saved position as time and progress, plus a long timestamp.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

data class Bookmark(val time: Int, val progress: Int, val timestamp: Long) : Serializable

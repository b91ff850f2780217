/*
 * Pairs a time and progress position with the Asset.Episode it belongs to.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

data class BookmarkSeries(val time: Int, val progress: Int, val episode: Asset.Episode): Serializable

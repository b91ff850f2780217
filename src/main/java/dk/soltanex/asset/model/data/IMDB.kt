/*
 * Holds an IMDb entry: id, URL, a score out of maxScore, and the vote count.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

data class IMDB (val id: String, val url: String, val score: Double, val maxScore: Int, val votes: Int): Serializable

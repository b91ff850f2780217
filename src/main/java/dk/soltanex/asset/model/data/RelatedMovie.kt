/*
 * Serializable related-movie record; the private duration, imdbScore and description still count
 * in its generated equals and toString.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

data class RelatedMovie(
    private val duration: Int,
    val id: String,
    val title: String,
    val subheader: String,
    val logo: String?,
    val cover: String,
    private val imdbScore: String?,
    private val description: String?
) : Serializable

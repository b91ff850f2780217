/*
 * TV show content model with ratings, seasons and media links, which can carry an attached mixable
 * product.
 */
package dk.torletro.content.models.tvshow

import dk.torletro.content.models.rating.Rating
import unnamed.ContentItem
import unnamed.MixableContent
import unnamed.IdGenerator
import unnamed.MixableProduct

data class TvShow(
    override val id: String,
    override val title: String,
    val summary: Summary,
    val coverUrl: String?,
    val ratings: List<Rating>,
    val decorationUrl: String?,
    val backdropUrl: String?,
    val seasons: List<Season>,
    val mediaPath: String?,
    override val mixableProduct: MixableProduct? = null
) : ContentItem, MixableContent {

    /**
     * Other fields stay unchanged; copy runs the constructor, so mixableContentId, declared in the
     * body and left out of equals and toString, is rebuilt from id.
     */
    override fun copyWithProduct(mixableProduct: MixableProduct?): TvShow {
        return copy(mixableProduct = mixableProduct)
    }

    // Content id qualified with the content type.
    override val mixableContentId: String = IdGenerator.build(id, "TvShow")

    /**
     * All three lengths default to null, so any may be missing.
     */
    data class Summary constructor(
        val short: String? = null,
        val medium: String? = null,
        val long: String? = null
    )

    data class Season constructor(
        val id: String,
        val name: String,
        val fullName: String,
        val seasonNumber: Int,
        val summary: String,
        val contentIds: List<String>,
    )

}

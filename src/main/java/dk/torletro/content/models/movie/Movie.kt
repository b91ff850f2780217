/*
 * Immutable movie record that serves as a content item and can be mixed with a product. Attaching
 * a product makes a copy rather than changing the movie.
 */
package dk.torletro.content.models.movie

import dk.torletro.content.models.progress.Progress
import unnamed.ContentItem
import unnamed.IdGenerator
import unnamed.MixableContent
import unnamed.MixableProduct

data class Movie(
    override val id: String,
    override val title: String,
    val year: Int?,
    val lengthInMinutes: Int,
    val summary: String?,
    val summaryShort: String?,
    val urlId: String?,
    val ageRating: Int?,
    val popularityScore: Int?,
    val backdropUrl: String?,
    val cast: List<String>,
    val genres: List<String>,
    val directors: List<String>,
    val episode: Episode?,
    val coverUrl: String?,
    val teaser: Teaser?,
    val decorationUrl: String?,
    val imdbRating: Double?,
    val isPartOfASeries: Boolean,
    val mediaPath: String?,
    val progress: Progress?,
    override val mixableProduct: MixableProduct? = null,
    val isRental: Boolean
) : ContentItem, MixableContent {

    /**
     * Built in the class body, not the constructor, so equals, hashCode and toString leave it out;
     * each copy rebuilds it from the copied id.
     */
    override val mixableContentId: String = IdGenerator.build(id, "Movie")

    /**
     * Returns a new Movie with only mixableProduct replaced; passing null gives a copy without a
     * product.
     */
    override fun copyWithProduct(mixableProduct: MixableProduct?) = copy(mixableProduct = mixableProduct)

    /**
     * Only id is required; every other episode field defaults to null.
     */
    data class Episode(
        val id: String,
        val number: Int? = null,
        val name: String? = null,
        val seasonName: String? = null,
        val seasonId: String? = null,
        val seasonNumber: Int? = null,
        val tvShowName: String? = null,
        val tvShowId: String? = null
    )

    data class Teaser(
        val title: String?,
        val background: String?
    )
}

/*
 * Copies network rating models field by field into Rating, one at a time or as a list.
 */
package dk.torletro.content.models.rating.network

import dk.torletro.content.models.rating.Rating

class RatingApiMapper {

    fun map(ratingApiModel: RatingApiModel): Rating {
        return Rating(ratingApiModel.max, ratingApiModel.url, ratingApiModel.rating,
            ratingApiModel.source, ratingApiModel.votes)

    }

    /**
     * Keeps the list's order and size, so an empty list gives an empty list.
     */
    fun map(ratingApiModels: List<RatingApiModel>): List<Rating> {
        return ratingApiModels.map { map(it) }
    }


}

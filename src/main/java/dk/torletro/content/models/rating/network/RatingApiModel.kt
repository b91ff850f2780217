/*
 * Network form of a rating; unlike Rating, every field is required.
 */
package dk.torletro.content.models.rating.network

data class RatingApiModel(val max:Int, val url:String, val rating: Double, val source: String, val votes: Int)

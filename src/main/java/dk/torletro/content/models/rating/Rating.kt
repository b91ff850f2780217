/*
 * Holds one rating with its scale, source, link and vote count.
 */
package dk.torletro.content.models.rating

data class Rating(val max:Int = 0, val url:String = "", val rating: Double = 0.0, val source: String = "", val votes: Int = 0)

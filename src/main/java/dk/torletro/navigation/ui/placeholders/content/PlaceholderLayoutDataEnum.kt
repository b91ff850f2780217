/*
 * Pairs each placeholder content kind with an output type string and a drawable resource. Channels
 * and EPG programs share the TV drawable, while movies and series have their own.
 */
package dk.torletro.navigation.ui.placeholders.content

import dk.torletro.navigation.ui.R

enum class PlaceholderLayoutDataEnum(val outputType: String, val resourceId: Int) {
    CHANNELS("channels", R.drawable.placeholder_tv),
    EPG_PROGRAM("epgprograms", R.drawable.placeholder_tv),
    MOVIE("movies", R.drawable.placeholder_movies),
    SERIES("series", R.drawable.placeholder_series);

    companion object
}

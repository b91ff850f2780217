/*
 * Pairs each favorite kind with a fixed string value.
 */
package dk.soltanex.favorite.domain

enum class FavoriteType(val value: String) {
    MOVIE("movies"),
    TV_SHOW("tvseries"),
    PROGRAM_SERIES("programseries"),
    PROGRAM("programs")
}

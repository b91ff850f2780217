/*
 * Read-only contract for an episode, tying it to its season and TV show.
 */
package dk.torletro.content.models.episode

interface Episode {
    val id: String
    val name: String
    val number: String
    val seasonId: String
    val seasonName: String
    val seasonNumber: Int
    val tvShowId: String
    val tvShowName: String
}

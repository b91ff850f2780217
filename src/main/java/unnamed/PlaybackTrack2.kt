/*
 * Describes a playback track by id, name and language, with equality and hashing over all three
 * fields.
 */
package unnamed

class PlaybackTrack2(
    val id: Int,
    val name: String,
    val language: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackTrack2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (language != other.language) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // For id 2, name hash 3 and language hash 5, the result is (2 * 31 + 3) * 31 + 5 = 2020.
        result = 31 * result + name.hashCode()
        result = 31 * result + language.hashCode()
        return result
    }

    override fun toString(): String =
        "PlaybackTrack(id=" + id + ", name=" + name + ", language=" + language + ')'
}

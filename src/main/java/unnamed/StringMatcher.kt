package unnamed

/** Matches a stored track preference against a track's name. */
object StringMatcher {
    /** Case does not matter: a preference "dansk" matches the track "Dansk". */
    fun matches(preference: String, name: String): Boolean = preference.equals(name, ignoreCase = true)
}

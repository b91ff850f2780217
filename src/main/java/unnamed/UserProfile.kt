package unnamed

/** The profile whose configuration the app uses, by id. */
data class UserProfile(val id: String)

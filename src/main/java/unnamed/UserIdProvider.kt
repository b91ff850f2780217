/*
 * A single-method interface, so a Kotlin lambda returning a nullable string can implement it.
 */
package unnamed

/**
 * The id of the logged-in user, or null, for the remote config's user identity.
 */
fun interface UserIdProvider {
    fun userId(): String?
}

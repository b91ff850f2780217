/*
 * The method suspends, so an implementation can look the name up off the calling thread.
 */
package unnamed

/** The signed-in user's name, or null (PelriVanUserProvider). */
interface UserProvider {
    suspend fun getUserName(): String?
}

/*
 * Wraps a nullable set of favorites, and data-class equality compares it.
 */
package unnamed

data class OptionalFavorites(
    val favorites: Set<String>?
)

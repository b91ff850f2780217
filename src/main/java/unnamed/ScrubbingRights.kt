/*
 * Three data-free singletons, so a when over the sealed class needs no else branch.
 */
package unnamed

/** What a stream lets the user seek: the player's seek falls back when seeking is limited, blocked or not yet known. */
sealed class ScrubbingRights {
    object Limited : ScrubbingRights()
    object Blocked : ScrubbingRights()
    object Pending : ScrubbingRights()
}

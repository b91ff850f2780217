/*
 * Abstract base for predicates that test whether a MatchKey matches.
 */
package unnamed

abstract class ContentMatcher<Type : KeyedMarker> {
    abstract fun matches(key: MatchKey): Boolean
}

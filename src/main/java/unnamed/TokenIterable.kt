/*
 * Makes a TokenSource iterable; each iterator() call creates a new TokenIterator over it.
 */
package unnamed

internal class TokenIterable(@JvmField val source: TokenSource) : Iterable<String> {
    override fun iterator(): Iterator<String> {
        return TokenIterator(source)
    }
}

/*
 * SubtitleProvider whose getSubtitle always returns null.
 */
package unnamed

class EmptySubtitleProvider : SubtitleProvider {
    override fun getSubtitle(): String? {
        return null
    }
}

/*
 * Lists the two cache modes handed to the asset lookup: refresh or cache.
 */
package dk.soltanex.synopsis.ui

enum class ContentCacheStrategy {
    REFRESH,
    CACHE
}

/*
 * Wraps the bookmark list returned by getBookmarks.
 */
package dk.soltanex.progress.api.models

data class OdpUserProgress(
    val progresses: List<ContentProgressOdpImpl>,
)

/*
 * Declared as a fun interface, so a Kotlin lambda can stand in for a reporter.
 */
package unnamed

import dk.soltanex.progress.ProgressApiClient

/** Tells the progress service in which state the fetched progress of an asset is. */
fun interface ProgressReporter {
    fun report(assetId: String, progressItems: List<ContentProgress>, state: ProgressApiClient.ProgressState)
}

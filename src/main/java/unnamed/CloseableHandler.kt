/*
 * Closing reports completion to the handler with two true flags and no error.
 */
package unnamed

class CloseableHandler(
    parent: ParentStream,
    options: StreamOptions,
    private val handler: CompletionHandler,
) : StreamConnection.Streams(parent, options) {
    override fun close() {
        handler.complete(true, true, null)
    }
}

/*
 * A fun interface, so a lambda taking a tag and a message can implement it.
 */
package unnamed

/** Where the stream-limit code writes its diagnostic lines. */
fun interface LogSink {
    fun log(tag: String, message: String)
}

/*
 * Names a stream path type; the two known ones are static fields that Java can read without going
 * through Companion.
 */
package unnamed

/** The ODP stream URL path type, e.g. "livetv" gives "livetv/streamurl(s)". */
class StreamAssetType(val type: String) {
    companion object {
        @JvmField
        val Live = StreamAssetType("livetv")

        @JvmField
        val START_OVER = StreamAssetType("startover")
    }
}

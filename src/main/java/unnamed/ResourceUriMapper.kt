package unnamed

import android.content.Context
import android.content.res.Resources
import android.net.Uri

/**
 * A [DataMapper] that resolves [Int] resource IDs to `android.resource://` [Uri]s.
 */
class ResourceUriMapper : DataMapper<Int, Uri> {

    /**
     * Returns null, not an error, when the ID names no resource.
     */
    override fun map(data: Int, options: ImageOptions): Uri? {
        val context: Context = options.context
        return try {
            // Unknown resource IDs map to null
            if (context.resources.getResourceEntryName(data) == null) return null

            Uri.parse("android.resource://${context.packageName}/$data")
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}

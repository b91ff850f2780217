/*
 * Turns a file into a cache key, its path, optionally suffixed with its last-modified time so
 * edited files get new keys.
 */
package unnamed

import java.io.File

class FileCacheKey(@JvmField val useLastModified: Boolean) : CacheKeyGenerator<File> {
    override fun generateKey(data: File, options: ImageOptions): String {
        return if (useLastModified) {
            // For example, "/img/a.png" modified at 1234 gives "/img/a.png:1234".
            data.path + ":" + data.lastModified()
        } else {
            data.path
        }
    }
}

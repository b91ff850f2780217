/*
 * Runs one maintenance pass on either a DiskLruCache or an Http2Connection, picked by the
 * constructor used and recorded in mode as 0 for the cache and 1 for the connection. Every branch
 * of runOnce returns -1L.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache

class CacheCleanupTask : Task {
	val target: Closeable
	val mode: Int

	constructor(target: DiskLruCache, s: String?) : super(s, true) {
		mode = 0
		this.target = target
	}

	constructor(s: String?, target: Http2Connection) : super(s, true) {
		mode = 1
		this.target = target
	}

	override fun runOnce(): Long {
		when (mode) {
			0 -> {
				val cache = target as DiskLruCache
				// The cache's flags and journal are read and changed under the cache's own
				// monitor, so this pass cannot interleave with other code that locks the cache.
				synchronized(cache) {
					if (!cache.initialized || cache.closed) {
						// not initialized or already closed
						return -1L
					}
					try {
						cache.trimToSize()
					} catch (e: IOException) {
						cache.mostRecentTrimFailed = true
					}
					try {
						if (cache.journalRebuildRequired()) {
							cache.rebuildJournal()
							cache.redundantOpCount = 0
						}
					} catch (e: IOException) {
						cache.mostRecentRebuildFailed = true
						// After a failed rebuild, journal writes go to a buffered BlackholeSink
						// and are discarded instead of reaching the old writer.
						cache.journalWriter = BlackholeSink().buffer()
					}
					return -1L
				}
			}
			else -> {
				// A failed ping write fails the whole connection.
				val connection = target as Http2Connection
				try {
					connection.writer.ping(2, 0, false)
				} catch (e: IOException) {
					connection.failConnection(e)
				}
				return -1L
			}
		}
	}

}

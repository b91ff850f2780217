/*
 * Reads a settings value by key through the content resolver and caches results in the shared
 * SettingsCache. Under a class-level lock, the first call creates the cache, a token and a content
 * observer; a later call clears the cache and trackers and issues a new token when the generation
 * flag was set. A cache hit returns at once. On a miss the query runs outside the lock, and its
 * result is stored only if the token is unchanged, so a result from a query that overlapped a
 * reset is not cached.
 */
package unnamed

import android.database.Cursor
import java.io.Serializable

// Holds a context holder and a settings key, or two empty maps when created without arguments.
class SettingsLookup {
    val resolver: Any
    val key: Serializable

    constructor(resolver: ContentHolder, key: String) {
        this.resolver = resolver
        this.key = key
    }

    constructor() {
        resolver = LinkedHashMap<Any?, Any?>()
        key = LinkedHashMap<Any?, Any?>()
    }

    fun lookupValue(): String? {
        // These casts need the two-argument constructor; on an instance built without arguments
        // they throw ClassCastException.
        val holder = this.resolver as ContentHolder
        val key = this.key as String
        val contentResolver = holder.context.contentResolver
        val token = synchronized(SettingsCache::class.java) {
            if (SettingsCache.cache == null) {
                SettingsCache.generationChanged.set(false)
                SettingsCache.cache = HashMap()
                SettingsCache.token = Any()
                contentResolver.registerContentObserver(
                    SettingsCache.contentUri,
                    true,
                    SettingsChangeObserver(null)
                )
            } else if (SettingsCache.generationChanged.getAndSet(false)) {
                SettingsCache.cache.clear()
                SettingsCache.trackerA.clear()
                SettingsCache.trackerB.clear()
                SettingsCache.trackerC.clear()
                SettingsCache.trackerD.clear()
                SettingsCache.token = Any()
            }
            val currentToken = SettingsCache.token
            if (SettingsCache.cache.containsKey(key)) {
                // This return leaves lookupValue from inside the lock; a key cached as null also
                // returns here, so no query runs.
                return SettingsCache.cache[key]
            }
            currentToken
        }
        val selectionArgs = arrayOf<String?>(key)
        val c: Cursor? =
            contentResolver.query(SettingsCache.contentUri, null, null, selectionArgs, null)
        if (c != null) {
            var result: String? = null
            try {
                if (c.moveToFirst()) {
                    val value: String? = c.getString(1)
                    if (value != null && value == null) {
                        result = null
                    } else {
                        result = value
                    }
                    synchronized(SettingsCache::class.java) {
                        if (token === SettingsCache.token) {
                            SettingsCache.cache.put(key, result)
                        }
                    }
                } else {
                    // A key with no row is cached as null, so later calls skip the query.
                    synchronized(SettingsCache::class.java) {
                        if (token === SettingsCache.token) {
                            SettingsCache.cache.put(key, null)
                        }
                    }
                }
            } finally {
                c.close()
            }
            if (result != null) {
                return result
            }
        }
        return null
    }
}

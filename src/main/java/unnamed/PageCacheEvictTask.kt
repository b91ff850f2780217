/*
 * One-shot queue task that passes the cache and the entry held in entryRef, cast to CacheEntry, to
 * the cache's listener, then returns -1.
 */
package unnamed

import kotlin.jvm.internal.Ref

class PageCacheEvictTask(
    s: String,
    val cache: PageCache,
    val entryRef: Ref.ObjectRef<*>
) : QueueTask(s, true) {

    override fun runOnce(): Long {
        val instance = cache
        instance.listener.onEntry(instance, entryRef.element as CacheEntry)
        return -1L
    }
}

/*
 * Receives Cast media queue notifications and logs each one. Only mediaQueueChanged is forwarded
 * to the optional callback; insert, reload, update and will-change events are just logged.
 */
package unnamed

class MediaQueueCallback(val onQueueChanged: (()->kotlin.Unit)?): com.google.android.gms.cast.framework.media.MediaQueue.Callback() {
    override fun itemsInsertedInRange(startPosition: Int, itemCount: Int) {
        Logger.d("------>   itemsInsertedInRange $startPosition $itemCount")
    }

    override fun itemsReloaded() {
        Logger.d("------>   itemsReloaded")
    }

    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        Logger.d("------>   itemsUpdatedAtIndexes ${indexes.contentToString()}")
    }

    override fun mediaQueueChanged() {
        Logger.d("------>  mediaQueueChanged")
        // Does nothing when the constructor was given null.
        onQueueChanged?.invoke()
    }

    override fun mediaQueueWillChange() {
        Logger.d("------>  mediaQueueWillChange")
    }
}

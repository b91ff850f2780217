package unnamed

/**
 * A null onQueueChanged makes this a logging-only callback.
 */
class MediaQueueCallback(val onQueueChanged: (()->Unit)?): RecentIdStore.Callback() {
    override fun onItemsInserted(startPosition: Int, itemCount: Int) {
        Logger.log("------>   itemsInsertedInRange $startPosition $itemCount")
    }

    override fun onItemsReloaded() {
        Logger.log("------>   itemsReloaded")
    }

    override fun onItemsUpdated(indexes: IntArray) {
        Logger.log("------>   itemsUpdatedAtIndexes ${indexes.contentToString()}")
    }

    override fun onMediaQueueChanged() {
        Logger.log("------>  mediaQueueChanged")
        // Only a queue change calls back; the other events are just logged.
        onQueueChanged?.invoke()
    }

    override fun onMediaQueueWillChange() {
        Logger.log("------>  mediaQueueWillChange")
    }
}

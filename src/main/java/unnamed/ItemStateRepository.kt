/*
 * Contract for observing and saving item states, and for observing and updating boolean flags by
 * index.
 */
package unnamed

interface ItemStateRepository {
    fun observeItems(): DataStream<List<ItemState>>

    fun observeFlag(index: Int): ObservableValue<Boolean>

    fun saveItem(dataModel: ItemState): PendingOperation

    fun updateFlag(index: Int): PendingOperation
}

/*
 * Collection carries the new rows; Progress and Properties are singletons that carry no data.
 */
package unnamed

/** A change of a [ListDataModel]: a new list of rows, or a change within the rows. */
sealed class DataChangeEvent {
    data class Collection(val list: List<ListItem>) : DataChangeEvent()
    object Progress : DataChangeEvent()
    object Properties : DataChangeEvent()
}

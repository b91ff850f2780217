/*
 * By default every key is the runtime class's simple name. Two rows of the same class share their
 * ids unless a subclass overrides getTypeName, rowId or id.
 */
package unnamed

/**
 * A row of the details page's list (hero, text, info table, seasons, episodes, related contents,
 * error): its kind and the keys that name it and its parts.
 */
abstract class DetailsListRow : BaseDataModel() {
    open fun getTypeName(): String = javaClass.simpleName

    open val rowId: String get() = getTypeName()

    open val id: String get() = rowId

    val itemName: String get() = getTypeName()

    open fun itemKey(): String = id

    fun rowKey(): String = rowId

    /** The names of a row's parts, joined as the content descriptions name them. */
    fun build(vararg parts: String): String = parts.joinToString("|")
}

/*
 * Item exposing a type, a name and a visibility flag on top of TypedItemBase.
 */
package unnamed

interface NamedTypedItem : TypedItemBase {

    val type: ItemType

    val name: ItemName

    val isVisible: Boolean
}

/*
 * isItemSelected returns the first matching item's isSelected flag, or false when none matches.
 */
package unnamed

class SelectionController(
  private val itemsState: StateMap<ItemState>,
  private val data: ItemBatch
) {
  var isActive = false

  fun isItemSelected(contentId: Long) = data.items.firstOrNull { ItemIds.isSame(it.id, contentId) }?.isSelected ?: false
}

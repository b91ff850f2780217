/*
 * A page model of rows, excluded ids and a toolbar. withItems relies on copy(), so both models
 * share one mutable excludedItemIds set.
 */
package unnamed

public data class SynopsisDataModel(

  override val items: List<ListItem>,


  public val excludedItemIds: MutableSet<String> = linkedSetOf(),


  public val toolbarDataModel: SynopsisFooter,
) : ListDataModel() {
  override fun toString(): String =
    "MobileSynopsisDataModel(items=$items, excludedItemIds=$excludedItemIds, toolbarDataModel=$toolbarDataModel)"

  companion object {
    /** The same page with other rows. */
    fun withItems(dataModel: SynopsisDataModel, items: List<ListItem>): SynopsisDataModel = dataModel.copy(items = items)
  }
}

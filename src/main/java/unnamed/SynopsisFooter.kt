package unnamed

/**
 * Toolbar row with its title, actions and whether it stays fixed; always passes 0 to CallbackListItem.
 */
data class SynopsisFooter(val title: String,
                          val actions: List<ToolbarActionDataModel>,
                          val footer: Boolean) : CallbackListItem(0)

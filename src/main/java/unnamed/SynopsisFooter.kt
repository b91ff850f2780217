package unnamed

/**
 * Toolbar row with its title, actions and whether it stays fixed; always passes 0 to ListItem3.
 */
data class ToolbarDataModel(val title: String,
                          val actions: List<ToolbarActionDataModel>,
                          val isFixed: Boolean) : ListItem3(0)

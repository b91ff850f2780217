package unnamed

/**
 * Pair of list items
 */
internal class ItemPair(val primary: ListItem, val secondary: ListItem)

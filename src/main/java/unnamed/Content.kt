package unnamed

/** The content model's card item; the same thing as [ContentItem] under the name these files use. */
typealias Content = ContentItem

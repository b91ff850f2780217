package unnamed

/** Marks the content models a details page can show. */
interface AssetModel

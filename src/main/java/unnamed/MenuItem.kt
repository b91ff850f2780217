package unnamed

/** One bottom-bar entry: page id, shown title and icon resource. */
data class MenuItem(val id: String, val title: String, val icon: Int)

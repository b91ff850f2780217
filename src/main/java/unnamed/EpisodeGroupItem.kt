package unnamed

/** The tab bar row: its tabs by the id of their TabSelected action, in display order. */
class EpisodeGroupItem(val groups: Map<Int, EpisodeGroup>) : ListItem2() {
    /** The tab whose rows show when none is selected: the first. */
    val defaultGroupId: Int get() = groups.keys.firstOrNull() ?: 0
}

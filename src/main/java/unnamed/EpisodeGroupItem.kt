package unnamed

/** The tab bar row: its tabs by the id of their TabSelected action, in display order. */
class EpisodeGroupItem(groups: Map<Int, EpisodeGroup>) : DetailsListRow() {
    /** The tabs; with none selected, the default one (whose rows show) is marked selected. */
    val groups: Map<Int, EpisodeGroup> = if (groups.values.any { it.selected }) groups
        else groups.mapValues { (id, group) -> if (id == groups.keys.firstOrNull()) group.copy(selected = true) else group }
    /** The tab whose rows show when none is selected: the first. */
    val defaultGroupId: Int get() = groups.keys.firstOrNull() ?: 0
}

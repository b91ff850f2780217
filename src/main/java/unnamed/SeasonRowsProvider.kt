/*
 * getSeasonRows gives the rows to show for the currently selected season.
 */
package unnamed

/** A row that holds the rows of its selected season (the season explorer's episodes). */
interface SeasonRowsProvider {
    fun getSeasonRows(): List<DetailsListRow>
}

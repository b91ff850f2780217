/*
 * Details-list row holding a synopsis header, poster info, action buttons and an optional
 * background.
 */
package unnamed

data class ActionBarItem(
    val synopsisHeader: SynopsisHeader,
    val posterInfo: PosterInfo = PosterInfo(0),
    val actionButtons: ActionButtons,
    val background: String?
) : DetailsListRow()

package unnamed

data class ActionBarItem(
    val contentDescriptionDataModel: SynopsisHeader,
    val contentProgressDataModel: PosterInfo,
    val buttonActionBarDataModel: ActionButtons,
    val backdropUrl: String
) : ListItem2()

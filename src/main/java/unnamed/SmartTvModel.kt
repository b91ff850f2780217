package unnamed

/** The smart-TV details row's data (SmartTvDetailsView): its info table. */
data class SmartTvModel(val details: DetailsSection)

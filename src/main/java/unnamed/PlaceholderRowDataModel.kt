package unnamed

/** The details page's only row while its asset loads: the loading indicator. */
class PlaceholderRowDataModel : DetailsListRow()

/** The page's progress events: the intents that a playing asset's progress sends to the page. */
typealias ProgressEventFlow = kotlinx.coroutines.flow.Flow<dk.torletro.synopsis.SynopsisIntent>

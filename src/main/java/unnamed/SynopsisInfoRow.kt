package unnamed

/** A text row of the details page: the text, and the label above it (stacked) or before it. */
data class SynopsisInfoRow(
    val info: String,
    val title: String = "",
    val progressBar: Boolean = false,
) : DetailsListRow()

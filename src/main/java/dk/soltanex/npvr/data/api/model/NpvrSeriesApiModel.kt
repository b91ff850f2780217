package dk.soltanex.npvr.data.api.model

/**
 * Representation of a npvr recorded series received from the server.
 * Currently, only the Series ID is returned.
 *
 * @property SeriesID The recorded series ID
 */
data class NpvrSeriesApiModel(
    val SeriesID: String,
)

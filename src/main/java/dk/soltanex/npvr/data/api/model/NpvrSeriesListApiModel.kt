package dk.soltanex.npvr.data.api.model

/**
 * Representation of the list of recorded series received from the server.
 *
 * @property NbSeries The number of recorded series
 * @property Series The recorded series
 */
data class NpvrSeriesListApiModel(
    val NbSeries: Int,
    val Series: List<NpvrSeriesApiModel>,
)

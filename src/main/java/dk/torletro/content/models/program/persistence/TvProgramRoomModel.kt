/*
 * Flat cached form of a TV program. Progress is split into two nullable integer columns, and
 * channel details sit in a nested data class.
 */
package dk.torletro.content.models.program.persistence

data class TvProgramRoomModel(
    val id: String,
    val title: String,
    val beginInSeconds: Long,
    val endInSeconds: Long,
    val actualBeginInSeconds: Long,
    val subtitle: String?,
    val totalInArchive: Int,
    val coverUrl: String?,
    val mediaPath: String?,
    val summary: String?,
    val channelInfo: ChannelInfoRoomModel,
    val progressSeconds: Int?,
    val progressPercentage: Int?,
    val canStartOver: Boolean
) {

    data class ChannelInfoRoomModel(
        val id: Long,
        val name: String,
        val logoUrl: String?
    )

    /**
     * Table name and key column name, kept as compile-time string constants.
     */
    companion object {
        const val PRIMARY_KEY = "id"
        const val TABLE_TV_PROGRAM = "TvProgram"
    }
}

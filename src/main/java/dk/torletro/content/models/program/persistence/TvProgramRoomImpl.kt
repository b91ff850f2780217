/*
 * Turns a Program into a concrete data class, copying its scalar fields and naming its table and
 * key columns. Channel details go in the nested ChannelInfoRoomImpl, which has its own table and
 * key. The program refers to its channel through the separate channelInfoId field.
 */
package dk.torletro.content.models.program.persistence

import dk.torletro.content.models.program.Program

data class TvProgramRoomImpl(
    override val id: String,

    override val beginInSeconds: Long,

    override val endInSeconds: Long,

    override val actualBeginInSeconds: Long,

    override var subtitle: String?,

    override val coverPrefix: String,

    override val totalInArchive: Int,

    override val urlId: String? = null,

    override val title: String,

    override val backdropUrl: String?,

    var channelInfoId: String? = null,

    override val channelId: Long,

    override val coverUrl: String
) : Program {

    /**
     * Declared in the body, so the data-class equals, hashCode, toString and copy ignore it. It
     * starts null, even when built from a Program that has channel info.
     */
    override var channelInfo: ChannelInfoRoomImpl? = null

    companion object {
        // Table
        const val TABLE_TV_PROGRAM: String = "TvProgram"

        // Keys
        const val PRIMARY_KEY: String = "id"
        /**
         * Column name matching the channelInfoId property.
         */
        const val CHANNEL_INFO_ID: String = "channelInfoId"
    }

    /**
     * Copies every Program field except channelInfo. The channelInfoId comes from the caller.
     */
    constructor(content: Program, channelInfoId: String?) : this(
        id = content.id,
        beginInSeconds = content.beginInSeconds,
        endInSeconds = content.endInSeconds,
        actualBeginInSeconds = content.actualBeginInSeconds,
        subtitle = content.subtitle,
        coverPrefix = content.coverPrefix,
        totalInArchive = content.totalInArchive,
        urlId = content.urlId,
        title = content.title,
        backdropUrl = content.backdropUrl,
        channelInfoId = channelInfoId,
        channelId = content.channelId,
        coverUrl = content.coverUrl
    )

    /**
     * Model representing a [Program.ChannelInfo]
     */
    data class ChannelInfoRoomImpl(
        override val name: String,
        override val logoUrl: String
    ) : Program.ChannelInfo {

        companion object {
            // Table
            const val TABLE_CHANNEL_INFO: String = "ChannelInfo"

            // Keys
            const val PRIMARY_KEY: String = "name"
        }

        // Copies name and logoUrl from any ChannelInfo implementation into this type.
        constructor(channelInfo: Program.ChannelInfo) : this(
            channelInfo.name,
            channelInfo.logoUrl
        )
    }
}

/*
 * Adapts a channel's current and next TvProgramApiImpl into one Program: most properties read from
 * now, with zero or empty fallbacks when it is null, and subtitle reads from next.
 */
package dk.torletro.content.models.program.network

import dk.torletro.content.models.program.Program

data class LiveProgramApiImpl(
        private val now: TvProgramApiImpl?,
        private val next: TvProgramApiImpl?
) : Program {
    override val channelId: Long
        get() = now?.channelId ?: 0

    override val beginInSeconds: Long
        get() = now?.beginInSeconds ?: 0

    override val endInSeconds: Long
        get() = now?.endInSeconds ?: 0

    override val actualBeginInSeconds: Long
        get() = now?.actualBeginInSeconds ?: 0

    override val coverPrefix: String
        get() = now?.coverPrefix ?: ""

    override val totalInArchive: Int
        get() = now?.totalInArchive ?: 0
    /**
     * The setter discards assignments, so subtitle always returns next's title.
     */
    override var subtitle: String?
        get() = next?.title
        set(value) {}

    override val urlId: String?
        get() = now?.urlId

    override val channelInfo: Program.ChannelInfo?
        get() = now?.channelInfo

    override val id: String
        get() = now?.id ?: ""


    override val title: String
        get() = now?.title ?: ""

    /**
     * The cover path gets coverPrefix in front, so prefix "p/" and url "a.jpg" give "p/a.jpg"; a
     * missing cover gives "" rather than the bare prefix.
     */
    override val coverUrl: String
        get() = now?.cover?.url?.let { coverPrefix + it } ?: ""

    override val backdropUrl: String?
        get() = now?.backdropUrl
}

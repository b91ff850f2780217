/*
 * Describes one TV broadcast with its scheduled and actual start times in seconds, its channel and
 * optional progress. It can also carry product data, which copyWithProduct swaps out.
 */
package dk.torletro.content.models.program

import dk.torletro.content.models.progress.Progress
import unnamed.ContentItem
import unnamed.Mixable
import unnamed.IdGenerator
import unnamed.MixableProduct

data class TvProgram(
        override val id: String,
        override val title: String,
        val mediaPath: String?,
        val beginInSeconds: Long,
        val endInSeconds: Long,
        val actualBeginInSeconds: Long,
        val subtitle: String?,
        val totalInArchive: Int,
        val coverUrl: String?,
        val channelInfo: ChannelInfo,
        val progress: Progress?,
        val summary: String?,
        override val mixableProduct: MixableProduct? = null,
        val canStartOver: Boolean
) : ContentItem, Mixable {
    /**
     * This is a body property, so it is left out of equals, hashCode, toString and copy
     * parameters.
     */
    val mixableContentId: String = IdGenerator.build(id, "TvProgram")

    /**
     * Returns a new instance that differs only in mixableProduct and leaves this one unchanged.
     */
    override fun copyWithProduct(mixableProduct: MixableProduct?): TvProgram {
        return copy(mixableProduct = mixableProduct)
    }

}

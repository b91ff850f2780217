/*
 * The builder of the older synopsis model and that model's channel entry, plus a text fallback
 * helper. nullIfEmpty picks the first non-empty text among the receiver and its fallbacks, e.g.
 * "".nullIfEmpty("", "B") gives "B".
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.ChannelTv
import java.io.Serializable

/** Builds the older synopsis model (SynopsisUiModel) of an asset. */
interface SynopsisUIBuilder {
    /**
     * The result is typed Any, so callers cast it to the model they expect.
     */
    suspend fun build(asset: Asset): Any
}

/** A channel of the older synopsis model's channel page: its titles, images and the running program's length. */
data class ChannelTvUiModel(
    val channelId: Int,
    val channelTitle: String,
    val channelSubtitle: String,
    val channelNextTitle: String,
    val channelNextSubTitle: String,
    val channelLogoUrl: String,
    val channelBackdropUrl: String,
    val currentProgramDurationSeconds: Long,
    val channelTv: () -> ChannelTv,
) : Serializable

/** This text, else the first of [fallbacks] that isn't empty (empty when all are). */
fun String.nullIfEmpty(vararg fallbacks: String): String = sequenceOf(this, *fallbacks).firstOrNull { it.isNotEmpty() } ?: ""

/*
 * Defines the rows of a synopsis list as a sealed, serializable hierarchy. Each row passes a Long
 * id to the base class, taken from the hashCode of one of its fields; BottomSpace uses a fixed
 * constant instead. PrimaryData holds the header-row fields, and its two subclasses supply
 * defaults for them.
 */
package dk.soltanex.synopsis.ui.list

import dk.soltanex.asset.model.data.Duration
import dk.soltanex.ui.PortraitItem
import java.io.Serializable

sealed class SynopsisItem(private val id: Long) : Serializable {
    /**
     * The id comes only from the title's hashCode, so two primary rows with the same title get the
     * same id. Both subclasses pass null for imdbIcon.
     */
    abstract class PrimaryData(
        val assetId: String,
        val channelId: Int,
        val channelLogo: String?,
        private val cover: String?,
        val title: String,
        val subheader: String,
        private val imdbRating: String?,
        private val imdbIcon: String?,
        val duration: Duration?,
        val isLive: Boolean
    ) : SynopsisItem(title.hashCode().toLong()), Serializable {

        /**
         * Unless other values are given, channelId is -1, imdbRating and duration are null, and
         * isLive is false.
         */
        class Normal(
            assetId: String,
            channelId: Int = -1,
            channelLogo: String?,
            cover: String?,
            title: String,
            subheader: String,
            imdbRating: String? = null,
            duration: Duration? = null,
            isLive: Boolean = false
        ) : PrimaryData(
            assetId,
            channelId,
            channelLogo,
            cover,
            title,
            subheader,
            imdbRating,
            null,
            duration,
            isLive
        )

        /**
         * Fixes channelId at -1, duration at null and isLive at false, so only logo, cover, title,
         * subheader and rating vary.
         */
        class NoBackdrop(
            channelLogo: String?,
            cover: String?,
            id: Int,
            title: String,
            subheader: String,
            imdbRating: String?
        ) : PrimaryData("", -1, channelLogo, cover, title, subheader, imdbRating, null, null, false)
    }

    data class Description(
        val description: String
    ) : SynopsisItem(description.hashCode().toLong())

    data class TagLinks(
        val header: String,
        val tags: String
    ) : SynopsisItem(header.hashCode().toLong())

    /**
     * The list hashCode combines the items' hashCodes, so lists with equal items produce equal
     * ids.
     */
    data class PortraitList(
        val items: List<PortraitItem>
    ) : SynopsisItem(items.hashCode().toLong())

    /**
     * Has no fields to hash, so it carries a constant id.
     */
    object BottomSpace : SynopsisItem(-1039505752L)

    data class Imdb(
        val score: String,
        val maxScore: String,
        val url: String,
        val votes: String
    ) : SynopsisItem(url.hashCode().toLong())

    /**
     * Only the label feeds the id, so rows with the same label but different values share one id.
     */
    data class DataLabel(
        val label: String,
        val value: String
    ) : SynopsisItem(label.hashCode().toLong())
}

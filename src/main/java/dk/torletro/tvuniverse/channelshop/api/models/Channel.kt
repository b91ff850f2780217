/*
 * Holds one channel or package product as Gson maps it from JSON, and derives from its raw fields
 * the flags, logo, points label and view visibility that list screens read. Being Serializable
 * lets a whole instance be passed along, including its nested included, choosable and convertible
 * channels. The companion comparators order channels, or ChannelListItem wrappers, by name,
 * popularity or points, and break ties on the primary key by product code.
 */
package dk.torletro.tvuniverse.channelshop.api.models

import android.view.View
import com.google.gson.annotations.SerializedName
import dk.torletro.tvuniverse.channelshop.api.ChannelListItem
import java.io.Serializable
import java.util.Comparator
import java.util.Locale

data class Channel(
        @SerializedName("dialogAction") val dialogAction: String? = null,
        @SerializedName("cmsData") val cmsData: CmsData = CmsData(),
        @SerializedName("tvSection") val tvSection: ChannelType,
        @SerializedName("exchangeable") val isChoosable: Boolean,
        @SerializedName("webTvId") val webTvId: String? = null,
        @SerializedName("hasService") val hasService: Boolean = false,
        @SerializedName("cmsRef") val cmsRef: String? = null,
        @SerializedName("salesExpirationDate") val salesExpirationDate: String? = null,
        @SerializedName("convertibleProduct") val convertibleProduct: Channel? = null,
        @SerializedName("salesEffectiveDate") val salesEffectiveDate: String? = null,
        @SerializedName("points") val points: Int? = null,
        @SerializedName("currentAction") val currentAction: Any? = null,
        @SerializedName("productCode") val productCode: String = "",
        @SerializedName("productName") val productName: String = "",
        @SerializedName("dialogActionReason") val dialogActionReason: Any? = null,
        @SerializedName("prices") val prices: List<Price>? = null,
        @SerializedName("includedChannels") val includedChannels: List<Channel>? = emptyList(),
        @SerializedName("commitmentEndDate") var commitmentEndDate: String? = "",
        @SerializedName("choiceGroup") val choiceGroup: Boolean = false,
        @SerializedName("pointRange") val pointRange: String? = null,
): Serializable {

    // Gson may leave this null, so the getter falls back to an empty list.
    @SerializedName("choosableChannels")
    private val choosableChannelsField: List<Channel>? = emptyList()

    // Read this instead of the backing field, because this getter never returns null.
    val choosableChannels: List<Channel>
        get() = choosableChannelsField.orEmpty()

    val isBasic: Boolean
        get() = tvSection == ChannelType.BASIC_CHANNEL || tvSection == ChannelType.BASIC_PACKAGE

    val haveIncludedChannels: Boolean
        get() = !includedChannels.isNullOrEmpty()

    // Only a basic section that is not exchangeable counts as locked, so a choosable basic channel
    // stays unlockable.
    val isPermanentlyLocked: Boolean
        get() = !isChoosable && isBasic

    val channelLogo: String?
        get() {
            // Takes the first non-null logo in this fixed order, so the PNG 400 logo wins over
            // every other size, and the result is null only when all eight are null.
            return cmsData.logoPng400 ?: cmsData.logoLargeSeapp
            ?: cmsData.logoExtralarge ?: cmsData.logoLarge ?: cmsData.logoSmall
            ?: cmsData.logoSmallSeapp ?: cmsData.logoMega ?: cmsData.logoSuper
        }

    // Selection is not stored on its own but read from hasService, so it changes only with a new
    // instance.
    val isSelected: Boolean
        get() = hasService

    val isParentForSubChannels: Boolean
        get() = tvSection == ChannelType.CHOICEGROUP_PACKAGE

    // Example: points 12 gives "12", null points with pointRange "5-10" gives "5-10", and both
    // null gives "#".
    val pointsAsString: String
        get() = points?.toString() ?: pointRange ?: "#"

    // Returns Android view visibility constants so a layout can bind to it directly, and a null or
    // empty list gives GONE, which also frees the view's space.
    val includedChannelsVisibility: Int
        get() = if (haveIncludedChannels) {
            View.VISIBLE
        } else {
            View.GONE
        }

    companion object {
        /**
         * Names are upper-cased in the device locale before comparing, so case is ignored but the
         * order can vary by locale, and equal names fall back to product code.
         */
        @JvmStatic
        val sortByName = Comparator { c1: Channel, c2: Channel ->
            val res = c1.productName.uppercase(Locale.getDefault()).compareTo(c2.productName.uppercase(Locale.getDefault()))
            res.takeIf { it != 0 } ?: c1.productCode.compareTo(c2.productCode)
        }
        @JvmStatic
        val sortByPopularity = Comparator { c1: Channel, c2: Channel ->
            val res = c1.cmsData.popularity.compareTo(c2.cmsData.popularity)
            res.takeIf { it != 0 } ?: c1.productCode.compareTo(c2.productCode)
        }
        @JvmStatic
        val sortByPoints = Comparator { c1: Channel, c2: Channel ->
            // Channels without points count as 0 points; ties fall through to the product code comparison.
            val res = (c1.points ?: 0).compareTo(c2.points ?: 0)
            res.takeIf { it != 0 } ?: c1.productCode.compareTo(c2.productCode)
        }

        /**
         * Applies the same ordering as sortByPopularity to the channel inside each
         * ChannelListItem.
         */
        @JvmStatic
        val sortListItemsByPopularity = Comparator { c1: ChannelListItem, c2: ChannelListItem ->
            val res = c1.channel.cmsData.popularity.compareTo(c2.channel.cmsData.popularity)
            res.takeIf { it != 0 } ?: c1.channel.productCode.compareTo(c2.channel.productCode)
        }
    }
}

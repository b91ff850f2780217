/*
 * Declares the two ways to open the player: by asset id and type, or by a stream whose info the
 * caller already holds.
 */
package unnamed

import android.content.Context
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.StreamInfo

/** Opens the player for an asset, or for a stream given directly. */
interface PlayerLaunchHandler {
    /** [channelId] is the channel that a live program plays on. */
    fun launch(context: Context, assetId: String, title: String?, assetType: AssetType, isStartFromBeginningEnabled: Boolean, channelId: String? = null)

    /**
     * Unlike launch, the title must be non-null and no asset type is passed.
     */
    fun launchStream(context: Context, assetId: String, title: String, streamLogoUrl: String?, streamInfo: StreamInfo)
}

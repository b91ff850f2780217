package unnamed

import android.content.Context
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.StreamInfo

/**
 * The trackingId argument may be null in both launch calls.
 */
interface AssetLauncher {
    /**
     * Hook for launching asset on 'play'.
     */
    fun launchAsset(context: Context, assetId: String, trackingId: String?, type: AssetType, isSportAsset: Boolean)

    /**
     * Launches a stream with the given [assetId] and [result].
     */
    fun launchStream(context: Context, assetId: String, trackingId: String?, title: String, result: StreamInfo)
}

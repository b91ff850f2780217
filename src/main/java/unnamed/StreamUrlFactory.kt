/*
 * Wraps a new ODP stream URL client in a StreamUrlSource, built either from options or directly
 * from a stream type.
 */
package unnamed

import com.google.gson.Gson
import dk.soltanex.streamurl.api.StreamUrlApiClient
import dk.soltanex.streamurl.api.StreamUrlService

/**
 * Builds the ODP stream URL client for the given options (the path used while the PlayApi
 * feature flag is off).
 */
class StreamUrlFactory(private val service: StreamUrlService, private val gson: Gson) {
    fun create(options: StreamUrlOptions): StreamUrlSource =
        StreamUrlSource(StreamUrlApiClient(service, options.assetType, gson))

    /** The ODP client of an asset's stream type (the asset's own id plays no part in it). */
    fun resolve(assetId: String, streamAssetType: StreamAssetType): StreamUrlSource =
        StreamUrlSource(StreamUrlApiClient(service, streamAssetType, gson))

    /**
     * Both builders store a StreamUrlApiClient, so the cast in target holds for sources made here;
     * any other api object would make it throw ClassCastException.
     */
    class StreamUrlSource(val api: Any) {
        val target: StreamUrlApiClient get() = api as StreamUrlApiClient
    }
}

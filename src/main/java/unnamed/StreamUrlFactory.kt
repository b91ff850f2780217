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

    class StreamUrlSource(val api: Any)
}

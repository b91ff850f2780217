package unnamed

import dk.soltanex.media.info.TrailerUrlService

/** A stream to play by its URL, or, without one, by the trailer service's media id. */
class StreamPayload(val title: String?, val url: String?, val trailerUrlService: TrailerUrlService)

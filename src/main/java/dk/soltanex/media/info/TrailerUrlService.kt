package dk.soltanex.media.info

/** A trailer's media id, by which the Play API gives its stream (type "trailer"). */
class TrailerUrlService(val mediaId: String)

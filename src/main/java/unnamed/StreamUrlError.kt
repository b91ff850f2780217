package unnamed

/** A stream URL request's refusal (StreamUrlException carries it); its message is shown to the user. */
class StreamUrlError(@JvmField val message: String)

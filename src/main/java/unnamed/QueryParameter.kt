package unnamed

/** One query parameter of an image scaler URL. */
data class QueryParameter(val name: String, val value: String)

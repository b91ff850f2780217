package unnamed

/** A content tile's card: its height in pixels, width:height ratio ("4:3") and scale when selected. */
data class CardSpec(val height: Int, val dimensionRatio: String, val selectedScale: Float)

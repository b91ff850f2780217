/*
 * Describes playback progress for an asset. Empty is a placeholder whose strings are empty and
 * whose numbers are 0.
 */
package unnamed

interface ContentProgress {
    val assetId: String
    val assetType: String
    val maxOffsetInSeconds: Int
    val mediaPath: String?
    val offsetInSeconds: Int
    fun offsetInMillis(): Int
    val timeStamp: String
    val percentage: Int
    val timestamp: Long

    object Empty : ContentProgress {
        override val assetId: String = ""
        override val assetType: String = ""
        override val maxOffsetInSeconds: Int = 0
        override val mediaPath: String = ""
        override val offsetInSeconds: Int = 0
        override fun offsetInMillis(): Int = 0
        override val timeStamp: String = ""
        override val percentage: Int = 0
        /**
         * Unlike the other fields, this value is recomputed through TimeStampConverter on every
         * read instead of being stored.
         */
        override val timestamp: Long get() = TimeStampConverter.toTimestamp("")
    }
}

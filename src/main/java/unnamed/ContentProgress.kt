package unnamed

interface ContentProgress {
    fun getAssetId(): String
    fun getAssetType(): String
    fun getMaxOffsetInSeconds(): Int
    fun getMediaPath(): String
    fun getOffsetInSeconds(): Int
    fun offsetInMillis(): Int
    fun getTimeStamp(): String
    fun getPercentage(): Int
    fun getTimestamp(): Long

    /**
     * Neutral progress: empty strings and zero offsets, percentage and duration.
     */
    object EmptyProgress : ContentProgress {
        override fun getAssetId(): String = ""
        override fun getAssetType(): String = ""
        override fun getMaxOffsetInSeconds(): Int = 0
        override fun getMediaPath(): String = ""
        override fun getOffsetInSeconds(): Int = 0
        override fun offsetInMillis(): Int = 0
        override fun getTimeStamp(): String = ""
        override fun getPercentage(): Int = 0
        /**
         * The timestamp is whatever the parser returns for an empty string.
         */
        override fun getTimestamp(): Long = TimeUtils.parseTimestamp("")
    }
}

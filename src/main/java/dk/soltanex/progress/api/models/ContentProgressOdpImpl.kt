/*
 * Maps bookmark JSON fields onto ContentProgress and adds helpers that derive values from the
 * stored seconds, percentage and timestamp string.
 */
package dk.soltanex.progress.api.models

import com.google.gson.annotations.SerializedName
import unnamed.ContentProgress
import unnamed.TimeStampConverter

/**
 * Business logic method and property implementations of progress
 */
data class ContentProgressOdpImpl(
    @SerializedName("id")
    override val assetId: String,
    @SerializedName("type")
    override val assetType: String,
    @SerializedName("seconds")
    override var offsetInSeconds: Int = 0,
    @SerializedName("maxseconds")
    override var maxOffsetInSeconds: Int = offsetInSeconds,
    override val mediaPath: String? = null,
    @SerializedName("timestamp")
    override val timeStamp: String = "",
    @SerializedName("percentage")
    override var percentage: Int = 0,
) : ContentProgress {
    /**
     * An item counts as watched at 95 percent or more, so 94 returns false.
     */
    fun isFullyWatched() = percentage >= 95

    /**
     * The string is converted again on every read. Nothing is cached.
     */
    override val timestamp: Long
        get() = TimeStampConverter.toTimestamp(timeStamp)

    override fun offsetInMillis() = offsetInSeconds * 1000

    /**
     * Uses Long arithmetic, so 3,000,000 seconds gives 3,000,000,000 ms, beyond the Int range.
     */
    fun offsetInMillisAsLong() = offsetInSeconds * 1000L

    /**
     * Integer division truncates, so 119 seconds gives 1.
     */
    fun offsetInMinutes() = offsetInSeconds / 60
}

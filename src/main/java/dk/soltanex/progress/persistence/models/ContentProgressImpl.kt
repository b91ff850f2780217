/*
 * In-memory ContentProgress that derives millisecond, minute and fully-watched views from the
 * stored seconds and percentage; timestamp parses the timeStamp string on every read.
 */
package dk.soltanex.progress.persistence.models

import unnamed.ContentProgress
import unnamed.TimeStampConverter

class ContentProgressImpl(
    override val assetId: String,
    override val assetType: String,
    override var offsetInSeconds: Int,
    override var maxOffsetInSeconds: Int,
    override val mediaPath: String?,
    override val percentage: Int = 0,
    override val timeStamp: String = ""
) : ContentProgress {
    override val timestamp: Long
        get() = TimeStampConverter.toTimestamp(timeStamp)
    /**
     * Int arithmetic, so offsets above 2,147,483 seconds wrap; offsetInMillisAsLong keeps the full
     * range.
     */
    override fun offsetInMillis() = offsetInSeconds * 1000
    fun offsetInMillisAsLong() = offsetInSeconds * 1000L
    /**
     * Integer division truncates, e.g. 119 seconds gives 1.
     */
    fun offsetInMinutes() = offsetInSeconds / 60
    fun isFullyWatched() = percentage >= 95
}

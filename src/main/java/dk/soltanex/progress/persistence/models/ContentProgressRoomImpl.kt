/*
 * Room row form of ContentProgress that stores the same fields plus the owning user id. Its
 * composite key lets each user hold one progress entry per asset. The secondary constructor turns
 * any ContentProgress into a row for a given user, and the derived helpers behave as in
 * ContentProgressImpl.
 */
package dk.soltanex.progress.persistence.models

import androidx.room.Entity
import unnamed.ContentProgress
import unnamed.TimeStampConverter

/**
 * The userId plus assetId pair identifies a row; maxOffsetInSeconds defaults to offsetInSeconds,
 * so passing offset 30 alone gives max 30.
 */
@Entity(primaryKeys = ["userId", "assetId"])
public data class ContentProgressRoomImpl(
    override val assetId: String,
    override val assetType: String,
    override var offsetInSeconds: Int = 0,
    override var maxOffsetInSeconds: Int = offsetInSeconds,
    override val mediaPath: String?,
    override val percentage: Int = 0,
    override val timeStamp: String,
    val userId: String
) : ContentProgress {

    /**
     * Copies every field as is, including the raw timeStamp string.
     */
    constructor(contentProgress: ContentProgress, userId: String) : this(
        contentProgress.assetId,
        contentProgress.assetType,
        contentProgress.offsetInSeconds,
        contentProgress.maxOffsetInSeconds,
        contentProgress.mediaPath,
        contentProgress.percentage,
        contentProgress.timeStamp,
        userId
    )

    override val timestamp: Long
        get() = TimeStampConverter.toTimestamp(timeStamp)
    override fun offsetInMillis() = offsetInSeconds * 1000
    fun offsetInMillisAsLong() = offsetInSeconds * 1000L
    fun offsetInMinutes() = offsetInSeconds / 60
    fun isFullyWatched() = percentage >= 95
}

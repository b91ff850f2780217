/*
 * Carries everything the player needs to start one item: stream location, DRM values, asset,
 * channel and series metadata, timing and start flags. Instances come from the primary
 * constructor, where most arguments are optional with defaults, or from the empty constructor.
 * Every property is a val, so an instance does not change after it is built. Equality, hashing and
 * the text form are written by hand over the same constructor properties, the private ones
 * included, so two instances are equal only when every value matches.
 */
package dk.torletro.mediaplayer.playerinfo

import java.io.Serializable
import java.util.Date
import unnamed.PlaybackDurationType

/**
 * Defaults matter to equality: contentCategory defaults to an empty string rather than null, and
 * durationInSeconds defaults to 0 rather than null, so an instance built with a default differs
 * from one given null explicitly. rating, playFromPosition and releaseDate are private, so outside
 * code cannot read them, yet they still take part in equals, hashCode and toString. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a property changes it.
 */
class CommonPlaybackInfo(
    val streamUrl: String,
    val assetType: MediaType,
    val drmToken: String,
    val drmVuid: String?,
    val drmServerUrl: String? = null,
    val drmServerType: String? = null,
    val sessionId: String? = null,
    val statusInterval: Int? = null,
    val secondaryUrls: List<String>? = null,
    val assetId: String,
    val subBrandId: String? = null,
    val stationId: String? = null,
    val assetName: String,
    val channelId: Int = 0,
    val channelName: String = "",
    val lastBookmark: Long = 0,
    val durationInSeconds: Int? = 0,
    private val rating: Double? = null,
    val seriesId: String? = null,
    val seriesName: String? = null,
    val episodeName: String? = null,
    val seasonNumber: String? = null,
    val episodeNumber: String? = null,
    val nextEpisodeId: String? = null,
    val durationType: PlaybackDurationType? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    private val playFromPosition: Long? = null,
    val autoStart: Boolean = true,
    val startOver: Boolean = false,
    val isFallback: Boolean = false,
    private val releaseDate: Date? = null,
    val canStartOver: Boolean = false,
    val contentCategory: String? = "",
    val intentOrigin: String = ""
) : Serializable
{
    // Builds a placeholder with empty strings for streamUrl, drmToken, assetId and assetName,
    // MOVIE as the type, a null drmVuid and every other property at its default. It equals any
    // other instance built the same way.
    constructor() : this ("", MediaType.MOVIE, "", null, assetId = "", assetName = "")


    // Checks identity first as a shortcut, then the type, then each property in declaration order,
    // stopping at the first mismatch. Nullable properties compare with Kotlin's null-aware ==, so
    // two nulls match. secondaryUrls matches when both lists hold equal elements in the same
    // order. A property added to the constructor must also be added here and in hashCode, or equal
    // instances could hash differently.
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is CommonPlaybackInfo) return false

        if (streamUrl != other.streamUrl) return false
        if (assetType != other.assetType) return false
        if (drmToken != other.drmToken) return false
        if (drmVuid != other.drmVuid) return false
        if (drmServerUrl != other.drmServerUrl) return false
        if (drmServerType != other.drmServerType) return false
        if (sessionId != other.sessionId) return false
        if (statusInterval != other.statusInterval) return false
        if (secondaryUrls != other.secondaryUrls) return false
        if (assetId != other.assetId) return false
        if (subBrandId != other.subBrandId) return false
        if (stationId != other.stationId) return false
        if (assetName != other.assetName) return false
        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        if (lastBookmark != other.lastBookmark) return false
        if (durationInSeconds != other.durationInSeconds) return false
        if (rating != other.rating) return false
        if (seriesId != other.seriesId) return false
        if (seriesName != other.seriesName) return false
        if (episodeName != other.episodeName) return false
        if (seasonNumber != other.seasonNumber) return false
        if (episodeNumber != other.episodeNumber) return false
        if (nextEpisodeId != other.nextEpisodeId) return false
        if (durationType != other.durationType) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (playFromPosition != other.playFromPosition) return false
        if (autoStart != other.autoStart) return false
        if (startOver != other.startOver) return false
        if (isFallback != other.isFallback) return false
        if (releaseDate != other.releaseDate) return false
        if (canStartOver != other.canStartOver) return false
        if (contentCategory != other.contentCategory) return false
        if (intentOrigin != other.intentOrigin) return false

        return true
    }

    // Folds each property into the running value by multiplying by 31 and adding that property's
    // hash, in the same order that equals checks them; a null adds 0. For example, if streamUrl
    // hashes to 2 and assetType to 5, the value after the second step is 2 * 31 + 5 = 67. Int
    // arithmetic wraps on overflow without failing.
    override fun hashCode(): Int {

        var result = streamUrl.hashCode()
        result = (result * 31) + assetType.hashCode()
        result = (result * 31) + drmToken.hashCode()
        result = (result * 31) + (drmVuid?.hashCode() ?: 0)
        result = (result * 31) + (drmServerUrl?.hashCode() ?: 0)
        result = (result * 31) + (drmServerType?.hashCode() ?: 0)
        result = (result * 31) + (sessionId?.hashCode() ?: 0)
        result = (result * 31) + (statusInterval?.hashCode() ?: 0)
        result = (result * 31) + (secondaryUrls?.hashCode() ?: 0)
        result = (result * 31) + assetId.hashCode()
        result = (result * 31) + (subBrandId?.hashCode() ?: 0)
        result = (result * 31) + (stationId?.hashCode() ?: 0)
        result = (result * 31) + assetName.hashCode()
        result = (result * 31) + channelId.hashCode()
        result = (result * 31) + channelName.hashCode()
        result = (result * 31) + lastBookmark.hashCode()
        result = (result * 31) + (durationInSeconds?.hashCode() ?: 0)
        result = (result * 31) + (rating?.hashCode() ?: 0)
        result = (result * 31) + (seriesId?.hashCode() ?: 0)
        result = (result * 31) + (seriesName?.hashCode() ?: 0)
        result = (result * 31) + (episodeName?.hashCode() ?: 0)
        result = (result * 31) + (seasonNumber?.hashCode() ?: 0)
        result = (result * 31) + (episodeNumber?.hashCode() ?: 0)
        result = (result * 31) + (nextEpisodeId?.hashCode() ?: 0)
        result = (result * 31) + (durationType?.hashCode() ?: 0)
        result = (result * 31) + (startDate?.hashCode() ?: 0)
        result = (result * 31) + (endDate?.hashCode() ?: 0)
        result = (result * 31) + (playFromPosition?.hashCode() ?: 0)
        result = (result * 31) + autoStart.hashCode()
        result = (result * 31) + startOver.hashCode()
        result = (result * 31) + isFallback.hashCode()
        result = (result * 31) + (releaseDate?.hashCode() ?: 0)
        result = (result * 31) + canStartOver.hashCode()
        result = (result * 31) + (contentCategory?.hashCode() ?: 0)
        result = (result * 31) + intentOrigin.hashCode()

        return result
    }

    // Lists every property as name=value in declaration order, private ones included. Nulls print
    // as the text null.
    override fun toString(): String {

        return "CommonPlaybackInfo(" +
                "streamUrl=$streamUrl, " +
                "assetType=$assetType, " +
                "drmToken=$drmToken, " +
                "drmVuid=$drmVuid, " +
                "drmServerUrl=$drmServerUrl" +
                ", drmServerType=$drmServerType" +
                ", sessionId=$sessionId" +
                ", statusInterval=$statusInterval" +
                ", secondaryUrls=$secondaryUrls" +
                ", assetId=$assetId" +
                ", subBrandId=$subBrandId" +
                ", stationId=$stationId" +
                ", assetName=$assetName" +
                ", channelId=$channelId" +
                ", channelName=$channelName" +
                ", lastBookmark=$lastBookmark" +
                ", durationInSeconds=$durationInSeconds" +
                ", rating=$rating" +
                ", seriesId=$seriesId" +
                ", seriesName=$seriesName" +
                ", episodeName=$episodeName" +
                ", seasonNumber=$seasonNumber" +
                ", episodeNumber=$episodeNumber" +
                ", nextEpisodeId=$nextEpisodeId" +
                ", durationType=$durationType" +
                ", startDate=$startDate" +
                ", endDate=$endDate" +
                ", playFromPosition=$playFromPosition" +
                ", autoStart=$autoStart" +
                ", startOver=$startOver" +
                ", isFallback=$isFallback" +
                ", releaseDate=$releaseDate" +
                ", canStartOver=$canStartOver" +
                ", contentCategory=$contentCategory" +
                ", intentOrigin=$intentOrigin)"
    }


}

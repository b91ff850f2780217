/*
 * Payload of playback details, serialized with Gson under the keys in each @SerializedName, for a
 * Chromecast receiver. Callers build it from the three required constructor values and then set
 * the many optional properties one by one. The properties cover access tokens, asset and episode
 * details, scrubbing and start-over rules, program times, player capabilities, and Conviva and
 * kill-switch switches. The class implements Serializable so it can travel inside Java-serialized
 * containers.
 */
package datamanager.models

import com.google.gson.annotations.SerializedName

import datamanager.models.player.PlayerCapabilities

import dk.torletro.legacy.datamodels.BaseIndexFrameFile

import java.io.Serializable

/**
 * Only apiKey, sessionId and drmClientId take part in the generated equals, hashCode, toString and
 * copy, because every other property is declared in the body. Two payloads that differ only in,
 * say, assetId compare equal, and copy() resets those body properties to their defaults.
 */
data class ChromeCastCustomData(
        @SerializedName("apiKey")
        val apiKey: String,
        @SerializedName("sessionId")
        var sessionId: String?,
        @SerializedName("drmClientId")
        var drmClientId: String?
) : Serializable {
    /**
     * The JSON key is stsAccessToken even though the code reads accessToken.
     */
    @SerializedName("stsAccessToken")
    var accessToken: String? = null
    @SerializedName("accessType")
    var accessType: String? = null
    @SerializedName("appversion")
    var appversion: String? = null
    @SerializedName("assetId")
    var assetId: String? = null
    @SerializedName("assetType")
    var assetType: String? = null
    /**
     * Java serialization of an instance succeeds only if the objects held here and in
     * playerCapabilities are serializable too.
     */
    @SerializedName("baseIndexFrameFile")
    var baseIndexFrameFile: BaseIndexFrameFile? = null
    @SerializedName("channelId")
    var channelId: String? = null
    @SerializedName("convivaAssetName")
    var convivaAssetName: String? = null
    @SerializedName("convivaContentType")
    var convivaContentType: String? = null
    @SerializedName("coverUrl")
    var coverUrl: String? = null
    @SerializedName("deviceOS")
    var deviceOS: String? = null
    @SerializedName("environment")
    var environment: String? = null
    @SerializedName("episodeId")
    var episodeId: String? = null
    @SerializedName("episodeName")
    var episodeName: String? = null
    @SerializedName("episodeNumber")
    var episodeNumber: String? = null
    @SerializedName("flavour")
    var flavour: String? = null
    /**
     * Gson reads and writes the annotation key rather than the property name, so renaming
     * isCanScrub leaves the JSON unchanged. Editing the annotation string changes the wire key.
     */
    @SerializedName("canScrub")
    var isCanScrub: Boolean = false
    @SerializedName("canStartOver")
    var isCanStartOver: Boolean = false
    @SerializedName("isFallback")
    var isFallback: Boolean = false
    @SerializedName("useConvivaProductionAccount")
    var isUseConvivaProductionAccount: Boolean = false
    @SerializedName("useKillSwitchProductionTimeoutValues")
    var isUseKillSwitchProductionTimeoutValues: Boolean = false
    @SerializedName("licenseToken")
    var licenseToken: String? = null
    @SerializedName("logoUrl")
    var logoUrl: String? = null

    @SerializedName("maxScrubbingPosition")
    var maxScrubbingPosition: Int = 0
    @SerializedName("mediaSubtitle")
    var mediaSubTitle: String? = null
    @SerializedName("mediaTitle")
    var mediaTitle: String? = null
    @SerializedName("playType")
    var playType: PlayType? = null
    @SerializedName("playerCapabilities")
    var playerCapabilities: PlayerCapabilities? = null
    @SerializedName("programBegin")
    var programBegin: String? = null
    @SerializedName("programEnd")
    var programEnd: String? = null
    @SerializedName("scrubbingRule")
    var scrubbingRule: String? = null
    @SerializedName("season")
    var season: String? = null
    @SerializedName("seasonId")
    var seasonId: String? = null
    @SerializedName("seriesId")
    var seriesId: String? = null
    @SerializedName("show")
    var show: String? = null
    @SerializedName("token")
    var token: String? = null
    @SerializedName("tvShowId")
    var tvShowId: String? = null
    @SerializedName("urlId")
    var urlId: String? = null
    @SerializedName("viewerId")
    var viewerId: String? = null
    @SerializedName("mediaSubtitleMinor1")
    var mediaSubtitleMinor1: String? = ""
    @SerializedName("mediaSubtitleMinor2")
    var mediaSubtitleMinor2: String? = ""
}

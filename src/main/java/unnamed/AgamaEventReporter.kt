/*
 * Reports playback sessions, account identity and device events to the stats client held in
 * empStats. saveAccountIds keeps the ids in fields and SharedPreferences, then pushes them through
 * updateUserMetadata. openSession opens a stats session, applies the saved ids again and attaches
 * title, type and duration metadata, so ids saved earlier carry into each new session. sendEvent
 * turns a raw string into device metadata, a JSON event or both, and logs any failure instead of
 * throwing. Building an instance stores it in EventReporter.instance, so the most recently built
 * reporter replaces any earlier one.
 */
package unnamed

import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build

import androidx.media3.exoplayer.ExoPlayer

import com.google.gson.Gson
import com.google.gson.JsonParser

import dk.soltanex.tracking.agama.custom.CustomEventJson
import dk.soltanex.tracking.agama.custom.EventName
import dk.soltanex.tracking.agama.custom.SessionProgramEvent
import dk.soltanex.tracking.agama.custom.StateEvent
import dk.soltanex.tracking.agama.custom.UserDataEvent
import dk.soltanex.tracking.agama.custom.VersionEvent
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType

import tv.agama.emp.client.Definitions.AssetType
import tv.agama.emp.client.Definitions.DeviceMetadata
import tv.agama.emp.client.Definitions.Measurement
import tv.agama.emp.client.Definitions.SessionMetadata
import tv.agama.emp.stats.EmpStats

class AgamaEventReporter(
    val empStats: EmpStats,
    val preferences: SharedPreferences,
    val connectivityManager: ConnectivityManager,
    val gson: Gson,
    val deviceType: String,
    val deviceId: String
) : EventReporter {

    /**
     * These start empty or null, so a session opened before saveAccountIds sets no account id,
     * sends no USER_DATA event and skips the blank tvSik.
     */
    var tvSik = ""
    var personaId = ""
    var individualId = ""
    var legacyFlag: Boolean? = null

    init {
        EventReporter.instance = this
    }

    override fun saveAccountIds(
        personaId: String,
        individualId: String,
        tvSik: String,
        legacyFlag: Boolean?
    ) {
        this.personaId = personaId
        this.individualId = individualId
        this.tvSik = tvSik
        this.legacyFlag = legacyFlag
        // Each id goes in with its own apply call. A null flag leaves any earlier stored
        // "legacyKey" value in place.
        preferences.edit().putString("personaIdKey", personaId).apply()
        preferences.edit().putString("individualIdKey", individualId).apply()
        preferences.edit().putString("tvSikKey", tvSik).apply()
        // The flag is nullable, so it is only written when a value is present.
        legacyFlag?.let { preferences.edit().putBoolean("legacyKey", it).apply() }
        // Pushes the new ids at once, so an already open session gets them too.
        updateUserMetadata(personaId, individualId, tvSik, legacyFlag)
    }

    override fun openSession(
        exoPlayer: ExoPlayer,
        commonPlaybackInfo: CommonPlaybackInfo,
        url: String?
    ) {
        // Only LIVE_TV counts as LIVE. START_OVER is reported as VOD but still uses the channel id
        // as its asset id.
        val assetType =
            if (commonPlaybackInfo.assetType == MediaType.LIVE_TV) AssetType.LIVE else AssetType.VOD
        val assetId =
            when (commonPlaybackInfo.assetType) {
                MediaType.LIVE_TV, MediaType.START_OVER -> commonPlaybackInfo.channelId.toString()
                else -> commonPlaybackInfo.assetId
            }
        // A non-null url takes precedence over the stream URL in the playback info.
        empStats.sessionOpen(
            url ?: commonPlaybackInfo.streamUrl,
            assetType,
            assetId,
            exoPlayer,
            0
        )
        // Applies the saved ids again after opening, so the new session carries the current
        // account id and device metadata.
        updateUserMetadata(personaId, individualId, tvSik, legacyFlag)
        empStats.setSessionMetadata(
            SessionMetadata.SERVICE_NAME,
            commonPlaybackInfo.assetType.value
        )
        empStats.setSessionMetadata(
            SessionMetadata.CONTENT_TYPE,
            commonPlaybackInfo.contentCategory ?: ""
        )
        // A blank season or episode becomes null. For example, name "News", season "2" and episode
        // "5" give the title "News |  S 2  |  E 5 ".
        val seasonNumber =
            commonPlaybackInfo.seasonNumber?.let {
                if (it.isNotEmpty()) String.format(" S %s ", commonPlaybackInfo.seasonNumber)
                else null
            }
        val episodeNumber =
            commonPlaybackInfo.episodeNumber?.let {
                if (it.isNotEmpty()) String.format(" E %s ", commonPlaybackInfo.episodeNumber)
                else null
            }
        empStats.setSessionMetadata(
            SessionMetadata.CONTENT_TITLE,
            String.format(
                "%s | %s | %s",
                commonPlaybackInfo.assetName,
                seasonNumber,
                episodeNumber
            )
        )
        // A missing duration is reported as 0.
        empStats.setSessionMetadata(
            SessionMetadata.ASSET_DURATION,
            commonPlaybackInfo.durationInSeconds ?: 0
        )

        // An empty origin sets no description. Otherwise "app" is sent as "C2N app".
        if (commonPlaybackInfo.intentOrigin.isNotEmpty()) {
            empStats.setSessionMetadata(
                SessionMetadata.GENERIC_DESCRIPTION,
                "C2N ${commonPlaybackInfo.intentOrigin}"
            )
        }
    }

    override fun reportSessionProgram(
        startDate: Long,
        assetId: String,
        assetName: String,
        endDate: Long
    ) {
        // Rejects both an empty id and the literal string "null", so no event is built for either.
        if (assetId.isNotEmpty() && assetId != "null") {
            val sessionProgramEvent =
                SessionProgramEvent(
                    assetId,
                    assetName,
                    startDate,
                    endDate
                )
            sendEvent(EventName.SESSION_PROGRAM, gson.toJson(sessionProgramEvent))
        }
    }

    override fun endSession() {
        empStats.sessionClose()
    }

    fun updateUserMetadata(
        personaId: String,
        individualId: String,
        tvSik: String,
        legacyFlag: Boolean?
    ) {
        // true reports personaId as the account id and false reports individualId. null sets
        // neither and also skips the metadata and event below.
        if (legacyFlag == true) {
            empStats.setUserAccountId(personaId)
        } else if (legacyFlag == false) {
            empStats.setUserAccountId(individualId)
        }

        legacyFlag?.let { legacy ->
            empStats.empClient?.setDeviceMetadata(
                DeviceMetadata.SERVICE_STATUS,
                "legacy=$legacy; personaId=$personaId"
            )
            sendEvent(
                EventName.USER_DATA,
                gson.toJson(UserDataEvent(legacy, personaId))
            )
        }

        // A blank tvSik sets no external id.
        tvSik.takeIf { it.isNotBlank() }?.let { empStats.empClient?.setDeviceMetadata(DeviceMetadata.STB_EXTERNAL_ID, it) }

        // Below Android Q, or when there is no active network, the value is null and is sent as
        // the string "null". Exceptions are logged and end the same way.
        empStats.empClient?.setMeasurement(
            Measurement.WLAN_SIGNAL_STRENGTH_DBM,
          try {
              val signalStrength =  connectivityManager
                  .getNetworkCapabilities(connectivityManager.activeNetwork)
                  ?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
                  ?.signalStrength
              signalStrength
          } catch (e: Exception) {
              AppLogger.error(
                  Exception("Cannot get network signal strength. Error: ${e.message}", e)
              )
              null
          }.toString()
        )
    }

    /**
     * Parses an EDID value as hex into bytes. Every other value is parsed as JSON and flattened
     * into (path, value) pairs, and firstValue is the value of the first pair. A value that fails
     * to parse throws and ends in the catch below.
     */
    fun sendEvent(event: EventName, value: String) {
        try {
            val rawEventValues: List<Pair<String, String>>
            var byteArrayValue: ByteArray? = null
            if (event == EventName.EDID) {
                rawEventValues = emptyList()
                byteArrayValue = EdidJsonCodec.parseEdidHex(value)
            } else {
                val json = JsonParser.parseString(value)
                val flattenedValues = ArrayList<Pair<String, String>>()
                EdidJsonCodec.flattenJson(json, "", flattenedValues)
                rawEventValues = flattenedValues
            }

            val firstValue = rawEventValues.firstOrNull()?.second

            // Maps each event to the JSON to send; null means nothing is sent. For example,
            // HDCP_STATE "true" becomes StateEvent("authenticated", "authenticating"), and "TRUE"
            // gives null because the check is strict. RCU_BATTERY "85" becomes 85 / 100 = 0.85.
            // Unlisted events pass the original string through.
            val sessionEvent =
                when (event) {
                    // Device metadata events are not sent as JSON events
                    EventName.SERIAL_NUMBER, EventName.EDID -> null
                    EventName.HDCP_VERSION ->
                        firstValue.takeUnless { it.isNullOrEmpty() || it == "null" }?.let {
                            gson.toJson(VersionEvent(it))
                        }
                    EventName.HDCP_STATE ->
                        firstValue?.toBooleanStrictOrNull()?.let {
                            if (it) gson.toJson(StateEvent("authenticated", "authenticating"))
                            else gson.toJson(StateEvent("notAvailable", "authenticated"))
                        }
                    EventName.RCU_BATTERY ->
                        firstValue?.let { raw ->
                            val en = raw.toFloatOrNull()
                            if (en != null) {
                                val batteryLevel = en / 100
                                gson.toJson(CustomEventJson(batteryLevel))
                            } else {
                                null
                            }
                        }
                    EventName.HDMI_STATE ->
                        firstValue?.toBooleanStrictOrNull()?.let {
                            if (it) gson.toJson(StateEvent("connected", "disconnected"))
                            else gson.toJson(StateEvent("disconnected", "connected"))
                        }
                    EventName.RCU_CONFIG -> gson.toJson(EdidJsonCodec.parseRcuEvent(rawEventValues))
                    else -> value
                }

            // Only SERIAL_NUMBER and EDID also set device metadata. A serial of "" or "null" is
            // skipped.
            when (event) {
                EventName.SERIAL_NUMBER ->
                    firstValue.takeUnless { it.isNullOrEmpty() || it == "null" }?.let {
                        AppLogger.debug("Metadata: $event Value: $it")
                        empStats.empClient?.setDeviceMetadata(DeviceMetadata.STB_SERIAL_NUMBER, it)
                    }
                EventName.EDID -> {
                    byteArrayValue?.also {
                        AppLogger.debug("Metadata: $event Value: $it ($value)")
                        empStats.empClient?.setDeviceMetadata(DeviceMetadata.EDID_INFORMATION, it)
                    }
                }
                else -> Unit
            }

            // gson gives "null" for a null object and "{}" for an empty one, so neither of these
            // is sent.
            if (!sessionEvent.isNullOrEmpty() && sessionEvent != "null" && sessionEvent != "{}") {
                AppLogger.info("Event: ${event.value} JSON: $sessionEvent")
                empStats.empClient?.eventJson(event.value, sessionEvent)
            }
        } catch (ex: Exception) {
            // The log keeps only the event and its raw value, not the exception.
            AppLogger.error(IllegalArgumentException("Failed to parse/send: $event, value: $value"))
        }
    }
}

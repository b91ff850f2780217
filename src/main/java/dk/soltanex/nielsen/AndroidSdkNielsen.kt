/*
 * Wraps one AppSdk measurement session for playback reporting. The constructor builds an init JSON
 * object from the app id and an optional debug flag, then creates the single AppSdk that every
 * other method forwards to. Playback is described with JSON metadata: play sends only a channel
 * name, while the loadMetadata overloads build a full content record. The Date overload formats
 * the release date and delegates to the String overload. progress, stop and end pass straight
 * through, and SDK events come back through NielsenListener, which only logs them.
 */
package dk.soltanex.nielsen

import android.annotation.SuppressLint
import android.content.Context
import com.torvetia.app.sdk.AppSdk
import com.torvetia.app.sdk.IAppNotifier
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import timber.log.Timber

@SuppressLint("LogNotTimber")
class AndroidSdkNielsen(context: Context, appId: String, debug: Boolean = false) {

    companion object {
        private const val NIELSEN_APP_ID_KEY = "appid"

        // Other keys
        private const val NIELSEN_TITLE_KEY = "title"
        private const val NIELSEN_LENGTH_KEY = "length"
        private const val NIELSEN_PROGRAM_KEY = "program"
        private const val NIELSEN_STATION_ID_KEY = "stationId"
        private const val NIELSEN_AIR_DATE_KEY = "airdate"
        private const val NIELSEN_TYPE_KEY = "type"
        private const val NIELSEN_ASSET_ID_KEY = "assetid"
        private const val NIELSEN_DEBUG_KEY = "nol_devDebug"
        private const val NIELSEN_DEBUG_VALUE = "DEBUG"
        private const val NIELSEN_CHANNEL_NAME_KEY = "channelname"
        private const val NIELSEN_CONTENT_VALUE = "content"
        private const val NIELSEN_PLAYBACK_START_TIME_NAME_KEY = "pbstarttm"
        private const val NIELSEN_SUB_BRAND_NAME_KEY = "subbrand"

        private const val NIELSEN_AD_LOAD_TYPE_KEY = "adloadtype"

        private const val NIELSEN_FULL_LINEAR_VALUE = "1"

        private const val NIELSEN_IS_FULL_EPISODE_KEY = "isfullepisode"
        private const val NIELSEN_FULL_EPISODE_VALUE = "y"
        private const val NIELSEN_IS_LIVE_STN_NAME_KEY = "islivestn"
    }

    private val nielsenSdk: AppSdk
    /**
     * Formats release dates as an eight-digit year-month-day followed by a 24-hour time, in the
     * device's default time zone since none is set here.
     */
    private val nielsenDateFormat = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH)

    /**
     * Receives AppSdk event callbacks and only logs them through Timber, so no event changes this
     * class's state.
     */
    class NielsenListener : IAppNotifier {
        override fun onAppSdkEvent(timestamp: Long, code: Int, description: String?) {
            Timber.i("Nielsen SDK event at $timestamp, code: $code. $description")
        }
    }

    init {
        val sdkInitJson =
            JSONObject().apply {
                put(NIELSEN_APP_ID_KEY, appId)
                // The debug key is added only when debug is true; otherwise the init JSON holds
                // just the app id.
                if (debug) {
                    put(NIELSEN_DEBUG_KEY, NIELSEN_DEBUG_VALUE)
                }
            }
        val listener: IAppNotifier = NielsenListener()
        // Created once here, so every later call reaches the same AppSdk instance for the life of
        // this wrapper.
        val appSdk = AppSdk(context, sdkInitJson, listener)
        nielsenSdk = appSdk
    }

    fun stop() {
        Timber.i("Nielsen-stop")
        nielsenSdk.stop()
    }

    fun end() {
        Timber.i("Nielsen-end")
        nielsenSdk.end()
    }

    fun play(channelName: String) {
        Timber.i("Nielsen-play $channelName")

        // Only the channel name goes with play; full content details are sent separately through
        // loadMetadata.
        val metaData =
            JSONObject().apply {
                put(NIELSEN_CHANNEL_NAME_KEY, channelName)
            }
        nielsenSdk.play(metaData)
    }

    /**
     * The position is forwarded unchanged, with no unit conversion or range check in this class.
     */
    fun progress(position: Long) {
        nielsenSdk.setPlayheadPosition(position)
    }

    /**
     * Because episodeTitle has a default but later parameters do not, callers must name the
     * arguments after it to use that default. This overload logs, formats the date and then calls
     * the String overload, which logs again.
     */
    fun loadMetadata(
        assetId: String,
        programName: String,
        episodeTitle: String = programName,
        durationInSec: Long,
        releaseDate: Date,
        subBrand: String,
        stationId: String,
        isLive: Boolean
    ) {
        Timber.i("Nielsen-loadMetadata")
        loadMetadata(
            assetId,
            programName,
            episodeTitle,
            durationInSec,
            nielsenDateFormat.format(releaseDate),
            subBrand,
            stationId,
            isLive
        )
    }

    fun loadMetadata(
        assetId: String,
        programName: String,
        episodeTitle: String = programName,
        durationInSec: Long,
        releaseDate: String,
        subBrand: String,
        stationId: String,
        isLive: Boolean
    ) {
        Timber.i("Nielsen-loadMetadata")

        // Non-live content gets an empty start time; for live content a clock reading of 1234567
        // ms becomes "1234".
        val playbackStartTime =
            if (!isLive) {
                ""
            } else {
                // Playback start time is the current time in epoch seconds for the live scenario
                (System.currentTimeMillis() / 1000L).toString()
            }

        val metaData =
            JSONObject().apply {
                // Asset id
                put(NIELSEN_ASSET_ID_KEY, assetId)
                // Content type
                put(NIELSEN_TYPE_KEY, NIELSEN_CONTENT_VALUE)
                // Program title name
                put(NIELSEN_PROGRAM_KEY, programName)
                // Episode title name
                put(NIELSEN_TITLE_KEY, episodeTitle)
                // Video duration in seconds
                put(NIELSEN_LENGTH_KEY, durationInSec.toString())
                // First publication date
                put(NIELSEN_AIR_DATE_KEY, releaseDate)
                // Is full episode, this is not exclusive to Live.
                put(NIELSEN_IS_FULL_EPISODE_KEY, NIELSEN_FULL_EPISODE_VALUE)
                // Sent with the same fixed value for every asset, live or not.
                put(NIELSEN_AD_LOAD_TYPE_KEY, NIELSEN_FULL_LINEAR_VALUE)
                // Sub-brand name
                put(NIELSEN_SUB_BRAND_NAME_KEY, subBrand)
                // Station id
                put(NIELSEN_STATION_ID_KEY, stationId)
                // Is live station: "y" for a live stream, "n" otherwise.
                put(NIELSEN_IS_LIVE_STN_NAME_KEY, if (isLive) "y" else "n")
                // The key is always present; for non-live content its value is the empty string.
                put(NIELSEN_PLAYBACK_START_TIME_NAME_KEY, playbackStartTime)
            }

        Timber.i("Nielsen-loadMetadata json: $metaData")

        nielsenSdk.loadMetadata(metaData)
    }
}

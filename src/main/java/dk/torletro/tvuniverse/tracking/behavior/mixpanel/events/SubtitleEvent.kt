/*
 * Carries the details of a subtitle selection as a tracking event, turns them into a property map
 * and can be passed through a Parcel. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them. subtitleLanguage is a mutable property outside the primary
 * constructor, so it is read last and assigned after construction.
 */
package dk.torletro.tvuniverse.tracking.behavior.mixpanel.events

import android.os.Parcel
import android.os.Parcelable
import unnamed.TrackingEvent

data class SubtitleEvent(
        private val contentName: String,
        private val contentId: String?,
        private val contentType: String? = null,
        private val season: Int? = null,
        private val episode: Int? = null,
        private val channelId: String? = null,
        private val isChromeCast: Boolean,
        private val isOfflineContent: Boolean,
        private val imdbRating: Double?,
        override val eventName: String = "Select Subtitles",
        override val shouldEventBeSent: Boolean = true) : TrackingEvent(eventName), Parcelable {

    /**
     * Assigned after construction; left out of the property map while null.
     */
    var subtitleLanguage: String? = null

    /**
     * Builds an empty event with shouldEventBeSent false.
     */
    constructor() : this("", null, null, null, null, null, false, false, null, shouldEventBeSent = false)

    /**
     * Nullable fields are added only when present, so an event without season or episode has no
     * "Season #" or "Episode #" keys; the two boolean flags are always included.
     */
    override fun buildProperties(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["Content Name"] = contentName
        contentType?.let { map["Content Type"] = it }
        season?.let { map["Season #"] = it }
        episode?.let { map["Episode #"] = it }
        contentId?.let { map["Content ID"] = it }
        channelId?.let { map["Channel ID"] = it }
        subtitleLanguage?.let { map["Subtitle Language"] = it }
        map["Chromecast?"] = isChromeCast
        map["Offline Content?"] = isOfflineContent
        imdbRating?.let { map["Content Rating"] = it }
        return map
    }

    /**
     * A null contentName becomes an empty string, and the tenth value fills eventName.
     * shouldEventBeSent is not parcelled and so falls back to its default true.
     */
    constructor(`in`: Parcel) : this(
            `in`.readString() ?: "",
            `in`.readString(),
            `in`.readString(),
            `in`.readValue(Int::class.java.classLoader) as? Int,
            `in`.readValue(Int::class.java.classLoader) as? Int,
            `in`.readString(),
            `in`.readByte() != 0.toByte(),
            `in`.readByte() != 0.toByte(),
            `in`.readValue(Double::class.java.classLoader) as? Double,
            `in`.readString() ?: "") {
        subtitleLanguage = `in`.readString()
    }

    /**
     * Nullable Int and Double values go through writeValue so that null survives the round trip;
     * the booleans are stored as single bytes, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentName)
        dest.writeString(contentId)
        dest.writeString(contentType)
        dest.writeValue(season)
        dest.writeValue(episode)
        dest.writeString(channelId)
        dest.writeByte((if (isChromeCast) 1 else 0).toByte())
        dest.writeByte((if (isOfflineContent) 1 else 0).toByte())
        dest.writeValue(imdbRating)
        dest.writeString(eventName)
        dest.writeString(subtitleLanguage)


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubtitleEvent> {
        override fun createFromParcel(`in`: Parcel): SubtitleEvent {
            return SubtitleEvent(`in`)
        }

        override fun newArray(size: Int): Array<SubtitleEvent?> {
            return arrayOfNulls(size)
        }
    }


}

/*
 * Describes a track on the cast side; id defaults to -1 and displayName starts as the language.
 * Its parcel form carries language, name and isSelected in that fixed order.
 */
package datamanager.models.player.subtitle

import android.os.Parcel
import android.os.Parcelable

data class SubtitleChromeCast(
    override val language: String,
    override val name: String,
    override val isSelected: Boolean,
    override val id: Int = -1
) : SubtitleAudioItem {

    /**
     * Declared in the body, so displayName is left out of the data class's equals, hashCode and
     * copy.
     */
    override var displayName: String = language

    /**
     * Reads the three values in the order writeToParcel writes them; id takes its constructor
     * default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun hashId(): Long {
        return id.toLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(name)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubtitleChromeCast> {
        override fun createFromParcel(parcel: Parcel): SubtitleChromeCast {
            return SubtitleChromeCast(parcel)
        }

        override fun newArray(size: Int): Array<SubtitleChromeCast?> {
            return arrayOfNulls(size)
        }
    }
}

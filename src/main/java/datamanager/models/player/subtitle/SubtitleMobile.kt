/*
 * Describes a phone-side track whose id comes from the hash code of name, so two tracks with the
 * same name share an id. Its parcel form writes five values in a fixed order, with displayName
 * last.
 */
package datamanager.models.player.subtitle

import android.os.Parcel
import android.os.Parcelable

data class SubtitleMobile(
    override val language: String,
    override val name: String,
    override val isSelected: Boolean,
    val subtitleType: Int = 0
) : SubtitleAudioItem {

    /**
     * Body properties such as id and displayName are left out of the data class's equals, hashCode
     * and copy.
     */
    override val id: Int = name.hashCode()
    override var displayName: String = language

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    ) {
        // Runs after the primary constructor, so it replaces the language default with the
        // parceled label; it must stay the last read to match writeToParcel.
        displayName = parcel.readString() ?: ""
    }

    override fun hashId(): Long {
        return id.toLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(name)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(subtitleType)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubtitleMobile> {
        override fun createFromParcel(parcel: Parcel): SubtitleMobile {
            return SubtitleMobile(parcel)
        }

        override fun newArray(size: Int): Array<SubtitleMobile?> {
            return arrayOfNulls(size)
        }
    }
}

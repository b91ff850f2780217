/*
 * Represents the no-subtitle choice: name and displayName default to the NONE key of
 * DefaultSubtitleList, and id defaults to -42. Unlike the other items, every field, including id
 * and displayName, sits in the constructor, so all of them take part in equals and survive a
 * parcel round trip.
 */
package datamanager.models.player.subtitle

import android.os.Parcel
import android.os.Parcelable

import dk.torletro.tvuniverse.subtitle.DefaultSubtitleList

data class SubtitleNone(
    override val isSelected: Boolean,
    override val name: String = DefaultSubtitleList.NONE.key,
    override var displayName: String = DefaultSubtitleList.NONE.key,
    override val language: String = "",
    override val id: Int = -42
) : SubtitleAudioItem {

    /**
     * The read order starts with isSelected, unlike the other items, and must mirror writeToParcel
     * exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun hashId(): Long {
        return id.toLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeString(language)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubtitleNone> {
        override fun createFromParcel(parcel: Parcel): SubtitleNone {
            return SubtitleNone(parcel)
        }

        override fun newArray(size: Int): Array<SubtitleNone?> {
            return arrayOfNulls(size)
        }
    }
}

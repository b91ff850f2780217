/*
 * Describes a subtitle track by language, name and selection, and can be written to an Android
 * Parcel or by Java serialization; the Parcel constructor must read fields in the order
 * writeToParcel writes them.
 */
package datamanager.models.player

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Subtitle(
    val language: String,
    val name: String,
    val isSelected: Boolean
) : Parcelable, Serializable {
    /**
     * Same as name, so tracks with equal names get equal ids.
     */
    val id = name

    /**
     * A null string becomes empty, and any non-zero byte reads as selected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(name)
        parcel.writeByte(if (isSelected) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        override fun createFromParcel(parcel: Parcel): Subtitle {
            return Subtitle(parcel)
        }

        override fun newArray(size: Int): Array<Subtitle?> {
            return arrayOfNulls(size)
        }
    }
}

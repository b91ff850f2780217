/*
 * Holds one channel's name, logo paths and tracking id as read by Gson, where each serialized name
 * maps a JSON key such as "logoSeappLg" to its field. It can also be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, so a new field has to be added at matching positions in both.
 */
package dk.soltanex.epg.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EpgChannel(
    val id: Int,
    val name: String = "",
    @SerializedName("logoSm")
    val smallLogoPath: String? = "",
    @SerializedName("logoLg")
    val largeLogoPath: String? = "",
    @SerializedName("logoXl")
    val xlargeLogoPath: String? = "",
    @SerializedName("logoSeappSm")
    val smallSeappLogoPath: String? = "",
    @SerializedName("logoSeappLg")
    val largeSeappLogoPath: String? = "",
    @SerializedName("trackingId")
    val trackingId: String? = "",
    var cacheExpiration: Long,
) : Parcelable {
    /**
     * requireNotNull makes a null name in the parcel throw IllegalArgumentException; the six other
     * strings may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        requireNotNull(parcel.readString()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(smallLogoPath)
        parcel.writeString(largeLogoPath)
        parcel.writeString(xlargeLogoPath)
        parcel.writeString(smallSeappLogoPath)
        parcel.writeString(largeSeappLogoPath)
        parcel.writeString(trackingId)
        // cacheExpiration is a var, so the value written here is whatever it holds at the time of
        // parceling.
        parcel.writeLong(cacheExpiration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpgChannel> {
        override fun createFromParcel(parcel: Parcel): EpgChannel {
            return EpgChannel(parcel)
        }

        override fun newArray(size: Int): Array<EpgChannel?> {
            return arrayOfNulls(size)
        }
    }
}

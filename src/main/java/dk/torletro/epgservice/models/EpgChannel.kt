/*
 * Guide channel model. Gson fills it from JSON using the SerializedName keys, and it implements
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order: id, name, the five logo paths, sr, then
 * cacheExpiration. Any new field needs a matching write and read in the same position.
 */
package dk.torletro.epgservice.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EpgChannel(
    val id: Int,
    val name: String = "",
    @SerializedName("logoSm") val smallLogoPath: String? = "",
    @SerializedName("logoLg") val largeLogoPath: String? = "",
    @SerializedName("logoXl") val xlargeLogoPath: String? = "",
    @SerializedName("logoSeappSm") val smallSeappLogoPath: String? = "",
    @SerializedName("logoSeappLg") val largeSeappLogoPath: String? = "",
    @SerializedName("scrubbingRule") val sr: String = ScrubbingRule.HIGHESTBOOKMARK.toString(),
    var cacheExpiration: Long) : Parcelable {
    /**
     * Converts the stored string on each call, so the value can change along with sr. The default
     * sr is the HIGHESTBOOKMARK name.
     */
    fun getScrubbingRule() = ScrubbingRule.getEnum(sr)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(name)
            writeString(smallLogoPath)
            writeString(largeLogoPath)
            writeString(xlargeLogoPath)
            writeString(smallSeappLogoPath)
            writeString(largeSeappLogoPath)
            writeString(sr)
            writeLong(cacheExpiration)
        }
    }

    /**
     * Android looks up a Parcelable's static CREATOR field by that name, so the companion must
     * keep it.
     */
    companion object CREATOR : Parcelable.Creator<EpgChannel> {
        override fun createFromParcel(parcel: Parcel): EpgChannel {
            return EpgChannel(parcel)
        }

        override fun newArray(size: Int): Array<EpgChannel?> {
            // Returns an array of the requested size filled with nulls, for the platform to
            // populate.
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the values back positionally, so each read must line up with the matching write in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()) {
    }
}

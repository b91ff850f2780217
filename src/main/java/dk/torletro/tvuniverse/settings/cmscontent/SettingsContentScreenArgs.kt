/*
 * Navigation arguments, parcelled by hand. writeToParcel writes the id and then the header, and
 * ArgsCreator reads them back in that same order, so the two must change together. Equality, hash
 * code and toString cover exactly these two fields, so two instances with the same values compare
 * equal.
 */
package dk.torletro.tvuniverse.settings.cmscontent

import android.os.Parcel
import android.os.Parcelable

/**
 * Navigation arguments for the settings content fragment:
 * the id of the content page to load from the CMS and the header.
 *
 */
class SettingsContentScreenArgs(val settingsContentId: String, val header: String) :
    Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsContentScreenArgs> = ArgsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SettingsContentScreenArgs) return false

        if (settingsContentId != other.settingsContentId) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        var result = settingsContentId.hashCode()
        // Combines both field hashes with the multiplier 31, so equal instances always hash
        // equally.
        result = 31 * result + header.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettingsContentScreenArgs(settingsContentId=$settingsContentId, header=$header)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(settingsContentId)
            writeString(header)
        }
    }

    class ArgsCreator : Parcelable.Creator<SettingsContentScreenArgs> {
        override fun createFromParcel(parcel: Parcel): SettingsContentScreenArgs {
            // Both properties are non-null, so writeToParcel never writes a null, and the !!
            // assertions hold for parcels it produced.
            return SettingsContentScreenArgs(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SettingsContentScreenArgs?> {
            return arrayOfNulls(size)
        }
    }
}

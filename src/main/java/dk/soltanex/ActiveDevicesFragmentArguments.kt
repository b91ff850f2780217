/*
 * Carries the message and device list that the bottom sheet reads from its arguments.
 * writeToParcel stores the message, then the device count, then each device. The Parcel
 * constructor reads these back in the same order, so the two must change together.
 */
package dk.soltanex

import android.os.Parcel
import android.os.Parcelable

class ActiveDevicesFragmentArguments(
    val message: String,
    val devices: ArrayList<ActiveDevice>
) : Parcelable {

    /**
     * A null message read back throws from the !! check. The count then decides how many devices
     * are read, so a count of 2 means two createFromParcel calls on the same parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<ActiveDevice>(size).apply {
                repeat(size) { add(ActiveDevice.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(devices.size)
        devices.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the CREATOR name when it recreates the arguments from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ActiveDevicesFragmentArguments> {
        override fun createFromParcel(parcel: Parcel): ActiveDevicesFragmentArguments {
            return ActiveDevicesFragmentArguments(parcel)
        }

        override fun newArray(size: Int): Array<ActiveDevicesFragmentArguments?> {
            return arrayOfNulls(size)
        }
    }

    data class ActiveDevice(
        val deviceName: String,
        val deviceId: String,
        val deviceLastTimeUsed: Long,
        val isPrimary: Boolean
    ) : Parcelable {
        /**
         * Reads the name, id, time and primary flag in writeToParcel's order; any nonzero int
         * counts as primary.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deviceName)
            parcel.writeString(deviceId)
            parcel.writeLong(deviceLastTimeUsed)
            // Stored as an int, 1 for true and 0 for false.
            parcel.writeInt(if (isPrimary) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ActiveDevice> {
            override fun createFromParcel(parcel: Parcel): ActiveDevice {
                return ActiveDevice(parcel)
            }

            override fun newArray(size: Int): Array<ActiveDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}

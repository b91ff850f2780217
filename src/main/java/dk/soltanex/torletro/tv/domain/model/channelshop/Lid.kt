/*
 * Holds one subscription's account and product details and moves them between Android components
 * as a Parcel, or through Java serialization, since the class also implements Serializable.
 * writeToParcel writes the fields in declaration order and CREATOR reads them back in that same
 * order, so the two lists must change together. Booleans travel as ints, and the nested
 * UserAddress travels as a Serializable value.
 */
package dk.soltanex.torletro.tv.domain.model.channelshop

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Lid(
        private val employee: Boolean,
        private val productCode: String,
        private val productSubscriptionName: String,
        private val softPrePaid: Boolean,
        private val resting: Boolean,
        private val emarked: Boolean,
        private val userAddress: UserAddress,
        private val owner: Boolean,
        private val displayed: Boolean,
        private val columbusCustomerNumber: String,
        private val customerPortfolioType: Int,
        private val paysForAccount: Boolean,
        private val sortOrder: Int,
        private val payer: Boolean,
        private val user: Boolean,
        private val balance: Int,
        private val productName: String,
        private val accountNo: Int,
        private val rootLid: String,
        private val subscriptionId: String,
        private val groupId: String
) : Serializable, Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each Boolean is written as 1 or 0, and createFromParcel turns any nonzero int back
            // into true.
            writeInt(if (employee) 1 else 0)
            writeString(productCode)
            writeString(productSubscriptionName)
            writeInt(if (softPrePaid) 1 else 0)
            writeInt(if (resting) 1 else 0)
            writeInt(if (emarked) 1 else 0)
            // UserAddress is not Parcelable, so it is written as a Serializable object and cast
            // back when read.
            writeSerializable(userAddress)
            writeInt(if (owner) 1 else 0)
            writeInt(if (displayed) 1 else 0)
            writeString(columbusCustomerNumber)
            writeInt(customerPortfolioType)
            writeInt(if (paysForAccount) 1 else 0)
            writeInt(sortOrder)
            writeInt(if (payer) 1 else 0)
            writeInt(if (user) 1 else 0)
            writeInt(balance)
            writeString(productName)
            writeInt(accountNo)
            writeString(rootLid)
            writeString(subscriptionId)
            writeString(groupId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lid> = object : Parcelable.Creator<Lid> {
            override fun createFromParcel(parcel: Parcel): Lid {
                with(parcel) {
                    // Reads must follow the exact write order in writeToParcel, or values land
                    // silently in the wrong fields, for example productCode and
                    // productSubscriptionName swapped. Each !! expects a non-null string, which
                    // holds because those properties are non-null Strings.
                    return Lid(
                            readInt() != 0,
                            readString()!!,
                            readString()!!,
                            readInt() != 0,
                            readInt() != 0,
                            readInt() != 0,
                            readSerializable() as UserAddress,
                            readInt() != 0,
                            readInt() != 0,
                            readString()!!,
                            readInt(),
                            readInt() != 0,
                            readInt(),
                            readInt() != 0,
                            readInt() != 0,
                            readInt(),
                            readString()!!,
                            readInt(),
                            readString()!!,
                            readString()!!,
                            readString()!!
                    )
                }
            }

            // Returns an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<Lid?> {
                return arrayOfNulls(size)
            }
        }
    }

}

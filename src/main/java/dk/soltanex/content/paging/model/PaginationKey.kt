/*
 * Offset-and-limit key that can travel in Android Parcels, with equality and hashing both based on
 * offset and limit.
 */
package dk.soltanex.content.paging.model

import android.os.Parcel
import android.os.Parcelable

class PaginationKey(
    val offset: Int,
    val limit: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaginationKey) return false

        if (offset != other.offset) return false
        if (limit != other.limit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offset.hashCode()
        // Consistent with equals, because both fields feed the hash: offset 20 and limit 10 give
        // 31*20+10 = 630.
        result = 31 * result + limit.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaginationKey(offset=$offset, limit=$limit)"
    }

    /**
     * Writes offset and then limit, and createFromParcel reads them back in that same order, so
     * the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.offset)
        dest.writeInt(this.limit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaginationKey> {
            override fun createFromParcel(source: Parcel): PaginationKey =
                PaginationKey(source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<PaginationKey?> = arrayOfNulls(size)
        }
    }
}

/*
 * Lets a long-keyed sparse array of Parcelable values be saved in a Parcel and rebuilt from it.
 * writeToParcel writes the entry count, then all keys as one long array, then all values as one
 * Parcelable array, in index order. The private constructor reads those three parts back in the
 * same order and puts each key back with its value. CREATOR builds instances through that
 * constructor, passing the class loader when one is supplied and null otherwise.
 */
package dk.torletro.navigation.ui.util.layoutmanagerstate

import android.os.Parcel
import android.os.Parcelable

import android.util.LongSparseArray

/** A [LongSparseArray] of [Parcelable] values that can itself be written to a [Parcel]. */
class ParcelableLongSparseArray<T : Parcelable>() : LongSparseArray<T>(), Parcelable {

  private constructor(parcel: Parcel, loader: ClassLoader?) : this() {
    val count = parcel.readInt()

    // readLongArray fills an array that already exists and throws if its length differs from the
    // stored length, so the array is sized from count.
    val keys = LongArray(count)
    parcel.readLongArray(keys)

    // writeToParcel always writes a non-null array, so a null here is treated as corrupt input and
    // fails at once.
    val values = parcel.readParcelableArray(loader) ?: throw IllegalStateException(
      "Parcelable array not properly saved"
    )

    for (i in 0 until count) {
      @Suppress("UNCHECKED_CAST")
      this.put(keys[i], values[i] as T)
    }
  }

  // region: Parcelable

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    val count = this.size()
    val keysLong = LongArray(count)
    repeat(count) { keysLong[it] = this.keyAt(it) }

    val values = arrayOfNulls<Parcelable>(count)
    repeat(count) { values[it] = this.valueAt(it) }

    parcel.writeInt(count)
    parcel.writeLongArray(keysLong)
    parcel.writeParcelableArray(values, flags)
  }

  companion object CREATOR : Parcelable.ClassLoaderCreator<ParcelableLongSparseArray<Parcelable>> {

    override fun createFromParcel(parcel: Parcel): ParcelableLongSparseArray<Parcelable> {
      return ParcelableLongSparseArray(parcel, null)
    }

    override fun newArray(size: Int): Array<ParcelableLongSparseArray<Parcelable>?> =
      arrayOfNulls(size)

    override fun createFromParcel(
      source: Parcel,
      loader: ClassLoader
    ): ParcelableLongSparseArray<Parcelable> {
      return ParcelableLongSparseArray(source, loader)
    }
  }
  // endregion
}

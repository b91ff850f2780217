/*
 * Defines parcelable media assets as a closed hierarchy: a stream asset with titles and stream
 * info, and five Torletro kinds that carry only an id and an availability flag. Every class writes
 * its fields in a fixed order, and its CREATOR reads them back in that same order, so adding or
 * reordering a field must change both sides together. No type tag is written, so the reader must
 * use the CREATOR of the concrete class.
 */
package dk.soltanex.media.info

import android.os.Parcel
import android.os.Parcelable

import dk.soltanex.asset.model.data.StreamInfo

import unnamed.MediaAsset

sealed class EitherMediaAsset : MediaAsset, Parcelable {
    class StreamMediaAsset(
        override val assetId: String,
        val title: String?,
        val subtitle: String?,
        val streamInfo: StreamInfo?,
    ) : EitherMediaAsset() {
        /**
         * The field order here is what createFromParcel relies on: id, title, subtitle, then
         * stream info.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) =
            with(parcel) {
                writeString(assetId)
                writeString(title)
                writeString(subtitle)
                // writeSerializable requires StreamInfo to be Serializable, and a null value
                // round-trips as null.
                writeSerializable(streamInfo)
            }

        /**
         * Zero, because the parcel contents hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StreamMediaAsset> {
            override fun createFromParcel(parcel: Parcel): StreamMediaAsset =
                with(parcel) {
                    // assetId is non-null when written, so the !! holds for parcels this class
                    // wrote; a parcel whose first string is null throws here.
                    StreamMediaAsset(
                        assetId = readString()!!,
                        title = readString(),
                        subtitle = readString(),
                        streamInfo = readSerializable() as StreamInfo?,
                    )
                }

            /**
             * Gives the framework a typed array of nulls for bulk unparceling.
             */
            override fun newArray(size: Int) =
                arrayOfNulls<StreamMediaAsset>(size)
        }
    }

    /**
     * Groups the Torletro kinds; each subclass passes its assetId up and shares the same two-field
     * parcel layout.
     */
    sealed class TorletroMediaAsset(override val assetId: String) : EitherMediaAsset() {

        class Recorded(
            override val assetId: String,
            val isAvailable: Boolean,
        ) : TorletroMediaAsset(assetId) {
            override fun writeToParcel(parcel: Parcel, flags: Int) =
                with(parcel) {
                    writeString(assetId)
                    // The flag is stored as an int, 1 for true and 0 for false.
                    writeInt(if (isAvailable) 1 else 0)
                }

            override fun describeContents() = 0

            companion object CREATOR : Parcelable.Creator<Recorded> {
                override fun createFromParcel(parcel: Parcel): Recorded =
                    with(parcel) {
                        // Any nonzero int reads back as true, so the 1 and 0 written above map
                        // back to the original flag.
                        Recorded(
                            assetId = readString()!!,
                            isAvailable = readInt() != 0,
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<Recorded>(size)
            }
        }

        /**
         * Same layout as Recorded; only the CREATOR used to read the parcel decides that the
         * result is an Episode.
         */
        class Episode(
            override val assetId: String,
            val isAvailable: Boolean,
        ) : TorletroMediaAsset(assetId) {
            override fun writeToParcel(parcel: Parcel, flags: Int) =
                with(parcel) {
                    writeString(assetId)
                    writeInt(if (isAvailable) 1 else 0)
                }

            override fun describeContents() = 0

            companion object CREATOR : Parcelable.Creator<Episode> {
                override fun createFromParcel(parcel: Parcel): Episode =
                    with(parcel) {
                        Episode(
                            assetId = readString()!!,
                            isAvailable = readInt() != 0,
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<Episode>(size)
            }
        }

        /**
         * Same id-then-flag layout, so a Recorded parcel read with this CREATOR would also
         * succeed, since nothing in the parcel marks the kind.
         */
        class Archive(
            override val assetId: String,
            val isAvailable: Boolean,
        ) : TorletroMediaAsset(assetId) {
            override fun writeToParcel(parcel: Parcel, flags: Int) =
                with(parcel) {
                    writeString(assetId)
                    writeInt(if (isAvailable) 1 else 0)
                }

            override fun describeContents() = 0

            companion object CREATOR : Parcelable.Creator<Archive> {
                override fun createFromParcel(parcel: Parcel): Archive =
                    with(parcel) {
                        Archive(
                            assetId = readString()!!,
                            isAvailable = readInt() != 0,
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<Archive>(size)
            }
        }

        /**
         * Carries the id and the availability flag in the shared order, written and read the same
         * way as its siblings.
         */
        class LiveTv(
            override val assetId: String,
            val isAvailable: Boolean,
        ) : TorletroMediaAsset(assetId) {
            override fun writeToParcel(parcel: Parcel, flags: Int) =
                with(parcel) {
                    writeString(assetId)
                    writeInt(if (isAvailable) 1 else 0)
                }

            override fun describeContents() = 0

            companion object CREATOR : Parcelable.Creator<LiveTv> {
                override fun createFromParcel(parcel: Parcel): LiveTv =
                    with(parcel) {
                        LiveTv(
                            assetId = readString()!!,
                            isAvailable = readInt() != 0,
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<LiveTv>(size)
            }
        }

        /**
         * Same two-field layout as the other Torletro kinds; the flag again travels as 1 or 0.
         */
        class Movie(
            override val assetId: String,
            val isAvailable: Boolean,
        ) : TorletroMediaAsset(assetId) {
            override fun writeToParcel(parcel: Parcel, flags: Int) =
                with(parcel) {
                    writeString(assetId)
                    writeInt(if (isAvailable) 1 else 0)
                }

            override fun describeContents() = 0

            companion object CREATOR : Parcelable.Creator<Movie> {
                override fun createFromParcel(parcel: Parcel): Movie =
                    with(parcel) {
                        Movie(
                            assetId = readString()!!,
                            isAvailable = readInt() != 0,
                        )
                    }

                /**
                 * Typed array of nulls, sized by the framework, for unparceling several movies at
                 * once.
                 */
                override fun newArray(size: Int) = arrayOfNulls<Movie>(size)
            }
        }
    }
}

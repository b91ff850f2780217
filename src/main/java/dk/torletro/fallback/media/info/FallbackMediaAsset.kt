/*
 * Carries one channel's stream, token and optional DRM settings to the player as a Parcelable.
 * writeToParcel flattens the fields in declaration order, and AssetCreator reads them back in that
 * same order through the CREATOR field. Any field that is added must therefore be written and read
 * at the same position.
 */
package dk.torletro.fallback.media.info

import android.os.Parcel
import android.os.Parcelable

import unnamed.MediaAsset

data class FallbackMediaAsset(
        val id: Int,
        val streamURL: String,
        val channelName: String,
        val token: String,
        val clientDrmId: String,
        val vuid: String?,
        val drmServerUrl: String?,
        val drmServerType: String?

) : MediaAsset, Parcelable {
    /** The channel's id. */
    override val assetId: String
        get() = id.toString()

    /**
     * Builds an asset without DRM details, so vuid, drmServerUrl and drmServerType are all null.
     */
    constructor(id: Int,
                streamURL: String,
                channelName: String,
                token: String,
                clientDrmId: String
    ) : this(id, streamURL, channelName, token, clientDrmId, null, null, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(streamURL)
            writeString(channelName)
            writeString(token)
            writeString(clientDrmId)
            writeString(vuid)
            writeString(drmServerUrl)
            writeString(drmServerType)
        }
    }

    class AssetCreator : Parcelable.Creator<FallbackMediaAsset> {
        override fun createFromParcel(source: Parcel): FallbackMediaAsset {
            return source.readFallbackMediaAsset()
        }

        override fun newArray(size: Int): Array<FallbackMediaAsset?> {
            return arrayOfNulls(size)
        }

        /**
         * The first four strings are unwrapped with !!, so a parcel holding null in any of them
         * fails with a NullPointerException; the last three stay nullable.
         */
        private fun Parcel.readFallbackMediaAsset(): FallbackMediaAsset {
            return FallbackMediaAsset(
                    id = readInt(),
                    streamURL = readString()!!,
                    channelName = readString()!!,
                    token = readString()!!,
                    clientDrmId = readString()!!,
                    vuid = readString(),
                    drmServerUrl = readString(),
                    drmServerType = readString()
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FallbackMediaAsset> = AssetCreator()
    }
}

/*
 * Wraps an image URL both as a Callable that downloads it as a Bitmap through the shared Picasso
 * instance and as a Parcelable that can be written to a Parcel. Only the URL string is parceled,
 * and a null string read back becomes an empty URL. Load failures are logged with the URL,
 * reported, and rethrown to whoever called call.
 */
package dk.torletro.tvuniverse.download

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import dk.torletro.tvuniverse.TVUniverseApplication

import java.io.IOException
import java.util.concurrent.Callable

import unnamed.ErrorReporter
import unnamed.ImageLoader

class DownloadRetreiver(private val image: String) : Parcelable, Callable<Bitmap> {

    @Throws(IOException::class)
    override fun call(): Bitmap {
        return loadBitmap()
    }

    private fun loadBitmap(): Bitmap {
        try {
            TVUniverseApplication.instance
            // Picasso's get() loads synchronously and refuses to run on the main thread, so call
            // has to be run on a background thread.
            val onAir = ImageLoader.getInstance().picasso
                    .load(image)
                    .get()

            // Ready, return the image!
            return onAir
        } catch (e: IOException) {
            ErrorReporter.log("Failed to retrieve image from URL: " + image)
            ErrorReporter.report(e)
            throw e
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads back exactly what writeToParcel wrote, the image string alone.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DownloadRetreiver> {
        override fun createFromParcel(parcel: Parcel): DownloadRetreiver {
            return DownloadRetreiver(parcel)
        }

        override fun newArray(size: Int): Array<DownloadRetreiver?> {
            return arrayOfNulls(size)
        }
    }

}

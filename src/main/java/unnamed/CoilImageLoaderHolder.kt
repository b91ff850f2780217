/*
 * Builds one CoilImageLoader lazily, on first access, taking the Context from Koin, which must be
 * set up by then.
 */
package unnamed

import android.content.Context
import coil.ImageLoader
import coil.imageLoader
import dk.soltanex.imageloader.coil.CoilImageLoader
import org.koin.java.KoinJavaComponent

/** The one [CoilImageLoader] that the image view extensions load through, on the app's Coil loader. */
object CoilImageLoaderHolder {
    val instance: CoilImageLoader by lazy {
        val context: Context = KoinJavaComponent.get(Context::class.java)
        CoilImageLoader(context, ImageRequestManager(), object : ImageLoaderProvider {
            // A getter rather than a stored value, so each access returns the context's current
            // Coil loader.
            override val imageLoader: ImageLoader get() = context.imageLoader
        })
    }
}

package unnamed

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

/**
 * ResourceLoader loads resources from the resources folder
 */
object ResourceLoader {
    /**
     * Read a resource as an inputstream
     */
    fun loadResource(path: String): InputStream? {
        // Without a class loader, the system loader is asked instead, bypassing the instrumented
        // connection below.
        val classLoader = javaClass.classLoader ?: return ClassLoader.getSystemResourceAsStream(path)

        val url = classLoader.getResource(path) ?: return null

        // The connection is wrapped for Firebase performance monitoring, and caching is off so
        // every read gets fresh content.
        return (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection).apply {
            useCaches = false
        }.inputStream
    }
}

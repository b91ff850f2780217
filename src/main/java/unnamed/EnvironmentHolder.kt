/*
 * Resolves every service address from system properties at call time. baseUrl picks the most
 * specific property present and adds a missing trailing slash; serviceUrl and webSocketUrl build
 * on it, and castAppId uses the same two-step property lookup for the receiver id. Nothing is
 * cached, so a change to endPointEnv or to a property affects the next URL built. webSocketUrl
 * replaces only the leading "http", so "https" becomes "wss" and "http" becomes "ws".
 */
package unnamed

import com.google.android.gms.cast.CastMediaControlIntent
import dk.torletro.buildproperties.EndPointEnv

/**
 * The backend address, one setting for the whole app: the system property `tv.baseUrl` (the
 * launcher and the tests point it at the local stand-in server), else the production root. A
 * developer-mode environment (DeveloperModeManagerImpl) may have its own root under
 * `tv.baseUrl.<env>` (e.g. `tv.baseUrl.development`). Every service URL is this root plus the
 * service's path prefix.
 */
object EnvironmentHolder {
    const val BASE_URL_PROPERTY = "tv.baseUrl"
    const val CAST_APP_ID_PROPERTY = "tv.castAppId"
    private const val PRODUCTION_BASE_URL = "https://secure.streaming.example/"

    /** Set by the developer-mode switch; PRODUCTION unless changed there. */
    @JvmField
    var endPointEnv: EndPointEnv = EndPointEnv.PRODUCTION

    /** Per-topic environment of the developer mode's second tier, e.g. "fallback.endpoint". */
    @JvmField
    val secondTierEnvMapping: MutableMap<String, EndPointEnv> = HashMap()

    /** Root URL, ending in "/", of the given environment. */
    @JvmStatic
    @JvmOverloads
    fun baseUrl(env: EndPointEnv = endPointEnv): String {
        // The enum name is lowercased into the key, so DEVELOPMENT reads the ".development"
        // property before falling back to the general one.
        val url = System.getProperty("$BASE_URL_PROPERTY.${env.name.lowercase()}")
            ?: System.getProperty(BASE_URL_PROPERTY)
            ?: PRODUCTION_BASE_URL
        // A root given without its final slash gets one, so appending a prefix such as "play/v1/"
        // never runs two path segments together.
        return if (url.endsWith("/")) url else "$url/"
    }

    /** A service's URL: the root of its environment plus the service's path prefix ("play/v1/"). */
    @JvmStatic
    @JvmOverloads
    fun serviceUrl(prefix: String, env: EndPointEnv = endPointEnv): String = baseUrl(env) + prefix

    /** A websocket service's URL: the root with its ws/wss scheme plus the path ("ws"), no slash. */
    @JvmStatic
    fun webSocketUrl(path: String, env: EndPointEnv = endPointEnv): String =
        serviceUrl(path, env).replaceFirst(Regex("^http"), "ws")

    /**
     * The Cast receiver app id of a Chromecast environment ("PRODUCTION"): the system property
     * `tv.castAppId.<environment>` or `tv.castAppId`, else the Cast default media receiver.
     */
    @JvmStatic
    fun castAppId(environment: String): String =
        System.getProperty("$CAST_APP_ID_PROPERTY.${environment.lowercase()}")
            ?: System.getProperty(CAST_APP_ID_PROPERTY)
            ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
}

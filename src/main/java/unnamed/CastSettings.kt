/*
 * Names the one way of casting the app has, as an enum with a single value.
 */
package unnamed

/** How the app casts: to Chromecast receivers, through the Cast framework. */
object CastSettings {
    enum class State { Chromecast }
}

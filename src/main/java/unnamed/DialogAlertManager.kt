/*
 * Keeps one instance in a lateinit static, and reading it before it is assigned throws.
 */
package unnamed

/** Holds the app's one alert manager once it is set up. */
class DialogAlertManager {
    companion object {
        @JvmStatic
        lateinit var instance: DialogAlertManager
    }
}

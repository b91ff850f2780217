/*
 * Device identity contract; deviceUid and currentDeviceId both default to getUniqueId, so all
 * three return the same value unless an implementer overrides them.
 */
package unnamed

/**
 * This device's identity as sent to the backend (device management, Play API, tokens).
 * Implemented by [DeviceInfoProvider].
 */
interface MediaSessionHolder {
    val shortDeviceId: String

    fun getDeviceType(): String

    fun getUniqueId(): String

    fun getDeviceName(): String

    fun getPlatform(): String

    /** The id that the token log names (TokenInterceptor). */
    fun deviceUid(): String = getUniqueId()

    /** This device's id in the device management (your home, primary device). */
    fun currentDeviceId(): String = getUniqueId()
}

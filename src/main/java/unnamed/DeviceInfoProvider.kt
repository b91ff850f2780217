/*
 * Supplies device identity for the media session holder: type and platform strings chosen once
 * from the platform's settings state, a display name, and a persistent unique id. The id is
 * computed lazily on first use. It is read from preferences if stored; otherwise it is derived
 * from the Android id, the wlan0 MAC, a name from DeviceNameReader and the build manufacturer and
 * model, then saved back.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import yiuo.mobile.tv.R
import java.net.NetworkInterface
import java.util.UUID

internal class DeviceInfoProvider(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val platformInfo: PlatformInfo,
) : MediaSessionHolder {
    /**
     * Evaluated once at construction; the when has no else branch, so every settings state needs
     * its own branch here.
     */
    private val deviceType: String =
        when (platformInfo.settingsState()) {
            is SettingsState.Tv.Streamer -> "vendor-streamer"
            is SettingsState.Tv.Audio -> "vendor-audio"
            is SettingsState.Android -> "android"
            is SettingsState.Tv.AndroidTv -> "android-tv"
            is SettingsState.Tv.FireTv -> "fire-tv"
        }

    /**
     * All Tv states collapse to "android-tv", so a Fire TV or streamer reports the same platform
     * while deviceType still tells them apart.
     */
    private val platform: String =
        when (platformInfo.settingsState()) {
            is SettingsState.Tv -> {
                "android-tv"
            }

            is SettingsState.Android -> {
                "android"
            }
        }

    private val uniqueIdentifier: String by lazy {
        loadOrCreateUniqueId(context)
    }

    override val shortDeviceId: String
        get() {
            // Example: an id ending in "0123456789ab" keeps "456789ab" and returns "4567-89ab".
            val id = uniqueIdentifier.takeLast(8)
            // Add a strip 1-4 5-8
            return id.take(4) + "-" + id.takeLast(4)
        }
    override fun getDeviceType(): String = deviceType
    override fun getUniqueId(): String = uniqueIdentifier

    override fun getDeviceName(): String = DeviceNameReader.read(context) ?: getDeviceNameFallback()

    private fun getDeviceNameFallback(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        return when (platformInfo.settingsState()) {
            is SettingsState.Tv.Audio -> {
                context.getString(R.string.DeviceNameSoundBox)
            }

            else -> {
                // Avoids repeating the brand, case-sensitively: manufacturer "Acme" with model
                // "Acme X1" gives "Acme X1", and model "X1" also gives "Acme X1".
                if (model.startsWith(manufacturer, ignoreCase = false)) {
                    model
                } else {
                    "$manufacturer $model"
                }
            }
        }
    }

    override fun getPlatform(): String = platform

    private fun loadOrCreateUniqueId(context: Context): String {
        val key = "unique_device_identifier"
        // A stored id is returned as is, so the derivation below only runs until an id has been
        // saved.
        preferences.getString(key, null)?.let { return it }

        val androidId: String = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            AppLogger.d(IllegalStateException("Cannot get Android id. Error: $e"))
            ""
        }
        var mac = ""
        try {
            val interfaceList = NetworkInterface.getNetworkInterfaces()
            while (interfaceList.hasMoreElements()) {
                val networkInterface = interfaceList.nextElement()

                // Only an interface named wlan0 is used; a null hardware address stops the scan
                // and leaves mac empty.
                if (networkInterface.name.lowercase() == "wlan0") {
                    val hardwareAddress = networkInterface.hardwareAddress
                    if (hardwareAddress == null) {
                        mac = ""
                        break
                    }
                    mac = StringBuilder().apply {
                        hardwareAddress.forEach {
                            // Each byte becomes two uppercase hex digits and a colon, then the
                            // trailing colon is dropped, giving for example "AA:BB:CC:DD:EE:FF".
                            append(String.format("%02X:", it))
                        }
                        if (isNotEmpty()) {
                            deleteCharAt(this.length - 1)
                        }
                    }.toString()
                }
            }
        } catch (e: Exception) {
            AppLogger.d(IllegalStateException("Cannot get device MAC address. Error: $e"))
        }

        val advertisingId = DeviceNameReader.read(context) ?: ""
        val deviceName = "${Build.MANUFACTURER}-${Build.MODEL}"

        // A random UUID is used only when the Android id is under 16 characters and the MAC is
        // empty or starts with zero bytes. Otherwise a name-based UUID is built from the joined
        // parts, so the same inputs always give the same id.
        val newId =
            if (androidId.length < 16 && (mac.length <= 0 || mac.startsWith("00:00:00:00"))) {
                // We use a random UUID as workaround if all of the id-creation methods above fails.
                UUID.randomUUID().toString()
            } else {
                UUID.nameUUIDFromBytes(
                    "$androidId-$mac-$advertisingId-$deviceName"
                        .toByteArray()
                ).toString()
            }

        // The new id goes into the injected preferences, and the same key is removed from the
        // default shared preferences; both edits are applied asynchronously.
        preferences.edit().putString(key, newId).apply()
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .remove(key)
            .apply()

        return newId
    }
}

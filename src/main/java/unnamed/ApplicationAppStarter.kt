/*
 * On start, tags later crash reports with the app's version name, the device type and the OS
 * release, each set as a custom key.
 */
package unnamed

import android.content.Context
import android.os.Build

/**
 * Hands the app's version and the device's type to the crash reporter.
 */
class ApplicationAppStarter(
    private val context: Context,
    private val mediaSessionHolder: MediaSessionHolder,
) : AppStarter {
    override fun start() {
        val crashReporter = CrashReporter.getInstance()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // A missing version name is stored as an empty string rather than null.
        crashReporter.setCustomKey("app_version", info.versionName ?: "")
        crashReporter.setCustomKey("device_type", mediaSessionHolder.getDeviceType())
        crashReporter.setCustomKey("os_version", Build.VERSION.RELEASE ?: "")
    }
}

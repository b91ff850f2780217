/*
 * Reads the local Bluetooth adapter name only below API 31; on newer versions it logs and returns
 * null, and it also returns null when the device has no adapter.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import timber.log.Timber

object BluetoothNameReader {

    /**
     * The missing-permission lint is suppressed, so any permission check is left to callers.
     */
    @SuppressLint("MissingPermission")
    fun getBluetoothName(context: Context): String? =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val sm = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            sm.adapter?.name
        } else {
            null.also { Timber.i("Failed to read bluetooth adapter name on API >= 31!") }
        }
}

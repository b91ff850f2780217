/*
 * Exposes two string values from the native library "pref", which is loaded on first use of the
 * object.
 */
package dk.torletro.crypto.utils

internal object NativeLib {
    init {
        System.loadLibrary("pref")
    }

    external fun key(): String
    external fun salt(): String
}

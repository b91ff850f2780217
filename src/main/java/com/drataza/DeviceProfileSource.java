/*
 * Writes the SDK's video-view messages to the Android debug log under the caller's tag; the
 * private constructor keeps the class from being instantiated.
 */
package com.drataza;

import android.util.Log;

/** The SDK's debug log of its video views. */
final class DeviceProfileSource {
    private DeviceProfileSource() {
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

/*
 * STAND-IN for the native-library loader of the vendor media SDK whose Java side lives under
 * com/drataza (HTTPStreamingGateway, the HLS download and local-serving engine, and the LV player
 * classes). The SDK's native libraries are not served anywhere, so nothing is loaded: loadLibraries()
 * reports false and the callers skip their native setup, as they do on a device without them, and no
 * Amlogic decoder is there for the video view to render through.
 */
package com.drataza;

public final class LVLibraryLoader {
    private LVLibraryLoader() {
    }

    public static boolean loadLibraries() {
        return false;
    }

    public static boolean isAmlogicSupported() {
        return false;
    }
}

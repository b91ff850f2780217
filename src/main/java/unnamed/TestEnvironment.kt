package unnamed

import android.os.Build

object TestEnvironment {
    /**
     * Evaluated once, when the object is first used. It is null on any build whose fingerprint is
     * not "robolectric", in any case.
     */
    val provider: NoOpPrefetchHandler? = if (Build.FINGERPRINT.lowercase() == "robolectric") {
        // Under Robolectric a handler that does nothing is used.
        NoOpPrefetchHandler()
    } else {
        null
    }
}

/*
 * Gives the backend's time to code that cannot take an injected clock. Every static call looks up
 * the registered ServerClock anew through Koin, so it follows whatever is registered at call time.
 */
package unnamed

import java.util.Date
import org.koin.java.KoinJavaComponent

/**
 * The backend's clock. The static calls read the app's registered ServerClock (ServerTimeImpl) and
 * the device clock while none is registered; the companion is such a clock.
 */
interface ServerClock {
    fun currentTimeMillis(): Long

    companion object : ServerClock {
        override fun currentTimeMillis(): Long = millis()

        @JvmStatic
        fun millis(): Long =
            KoinJavaComponent.getOrNull<ServerClock>(ServerClock::class.java)?.currentTimeMillis() ?: System.currentTimeMillis()

        @JvmStatic
        fun nowMillis(): Long = millis()

        @JvmStatic
        fun now(): Date = Date(millis())

        @JvmStatic
        fun currentDate(): Date = now()
    }
}

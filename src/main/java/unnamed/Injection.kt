/*
 * Each read of clock asks Koin again; nothing is cached here.
 */
package unnamed

import org.koin.java.KoinJavaComponent

/**
 * What classes that Koin does not build (workers) take from Koin.
 */
object Injection {
    val clock: Clock
        get() = KoinJavaComponent.get(Clock::class.java)
}

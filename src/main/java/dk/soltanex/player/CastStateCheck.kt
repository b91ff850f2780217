/*
 * Waits four seconds, then closes the player activity if the cast controller is still not
 * connected.
 */
package dk.soltanex.player

import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

internal suspend fun PlayerActivity.checkCastState() {

    delay(TimeUnit.SECONDS.toMillis(4))
    val castRecoveryFail = castController.isConnected.not()

    if (castRecoveryFail) {
        finish()
    }
}

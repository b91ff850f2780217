/*
 * Chooses the orientation lock from the smallest screen width, which stays the same when the
 * device rotates.
 */
package unnamed

import android.content.Context

/**
 * Orientation setting of the device: phones (smallest width under 600 dp) are held in portrait,
 * tablets turn freely.
 */
class SettingsInteractor(private val context: Context) {
    fun currentState(): SettingsState.Orientation =
        if (context.resources.configuration.smallestScreenWidthDp < 600) {
            SettingsState.Orientation.Portrait
        } else {
            SettingsState.Orientation.Unlocked
        }
}

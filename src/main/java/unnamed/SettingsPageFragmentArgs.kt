/*
 * Carries the settings page arguments into a Bundle and back out, under a single key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import dk.torletro.settings.model.SettingsPageArgs

/** The navigation arguments of settingsPageFragment (what Safe Args would generate). */
data class SettingsPageFragmentArgs(val settingsPageArgs: SettingsPageArgs = SettingsPageArgs()) : NavArgs {
    /**
     * The key must match the one fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("settingsPageArgs", settingsPageArgs) }

    class Builder(private val settingsPageArgs: SettingsPageArgs) {
        /**
         * Wraps the constructor for callers that use the builder form.
         */
        fun build(): SettingsPageFragmentArgs = SettingsPageFragmentArgs(settingsPageArgs)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SettingsPageFragmentArgs {
            // The class loader lets the Bundle unmarshal the SettingsPageArgs Parcelable; the
            // default loader may not find that class.
            bundle.classLoader = SettingsPageArgs::class.java.classLoader
            // A missing or null entry gives default arguments instead of failing.
            return SettingsPageFragmentArgs(bundle.getParcelable("settingsPageArgs") ?: SettingsPageArgs())
        }
    }
}

/*
 * Onboarding toggles read from the app's shared preferences.
 */
package unnamed

import android.content.SharedPreferences
import com.google.gson.Gson
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.onboarding.OnboardingFeature

/** The older screens' toggles, kept in the app's preferences: a feature's onboarding is on until it has been shown (OnboardingHelper). */
class FeatureToggles {
    @JvmField
    val gson = Gson()

    companion object {
        @JvmStatic
        fun getPreferences(): SharedPreferences = TVUniverseApplication.getPreferences()

        // A feature stays enabled until its shown key is stored as true; a missing key counts as
        // not shown.
        @JvmStatic
        fun isEnabled(feature: OnboardingFeature): Boolean =
            !getPreferences().getBoolean(OnboardingHelper.shownKey(feature), false)
    }
}

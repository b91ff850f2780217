package unnamed

import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.onboarding.OnboardingFeature

/** The older screens' onboarding toggles: a feature's onboarding is on until it has been shown (OnboardingHelper). */
object FeatureToggles {
    @JvmStatic
    fun isEnabled(feature: OnboardingFeature): Boolean =
        !TVUniverseApplication.getPreferences().getBoolean(OnboardingHelper.shownKey(feature), false)
}

/*
 * Builds a ShowcaseView around a target with a text resource and records in the app preferences
 * that the feature's onboarding was shown. The flag is written before the showcase is built, so an
 * onboarding counts as shown as soon as it is requested.
 */
package unnamed

import android.app.Activity
import android.text.Layout
import androidx.annotation.StringRes
import com.github.amlcurran.showcaseview.ShowcaseView
import com.github.amlcurran.showcaseview.targets.Target
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.onboarding.OnboardingFeature

/** The older screens' onboarding: a showcase of one view with a text, shown once for its feature (FeatureToggles). */
object OnboardingHelper {
    /**
     * One preference key per feature: a feature named A is stored under onboarding_shown_A.
     */
    fun shownKey(feature: OnboardingFeature) = "onboarding_shown_" + feature.name

    @JvmStatic
    fun showOnboarding(target: Target, feature: OnboardingFeature, activity: Activity, @StringRes text: Int, textPosition: Int, alignment: Layout.Alignment): ShowcaseView {
        TVUniverseApplication.getPreferences().edit().putBoolean(shownKey(feature), true).apply()
        val showcase = ShowcaseView.Builder(activity).setTarget(target).setContentText(activity.getString(text)).hideOnTouchOutside().build()
        showcase.forceTextPosition(textPosition)
        showcase.setDetailTextAlignment(alignment)
        showcase.hideButton()
        return showcase
    }
}

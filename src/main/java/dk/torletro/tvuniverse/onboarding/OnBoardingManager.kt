/*
 * Shows an onboarding overlay at most once per onboarding type. It remembers that the overlay was
 * shown by storing a per-type key, taken from string resources, in the application's shared
 * preferences.
 */
package dk.torletro.tvuniverse.onboarding

import android.content.Context
import android.util.Log
import dk.torletro.tvuniverse.TVUniverseApplication
import unnamed.OnboardingContentProvider
import yiuo.mobile.tv.R

object OnBoardingManager {
    @JvmStatic
    fun showOnboarding(context: Context, onboardingType: ONBOARDING_TYPE): Unit {
        val key: String? = when (onboardingType) {
            ONBOARDING_TYPE.CHANNELSHOP -> context.getString(R.string.channelshop_onboarding_completed_key)
        }

        if (key == null) {
            Log.e("OnBoardingManager", "", Exception("NO ONBOARDING KEY"))
            return;
        }

        val sharedPrefs = TVUniverseApplication.getPreferences()
        val shown = sharedPrefs.getBoolean(key, false)

        // The flag is written with commit() before the overlay starts, so a second call finds true
        // and shows nothing, even one made straight after the first.
        if (!shown) {
            sharedPrefs.edit().putBoolean(key, true).commit()

            when (onboardingType) {
                ONBOARDING_TYPE.CHANNELSHOP -> OnBoardingOverlayActivity.start(context, OnboardingContentProvider.Default())
            }
        }
    }

    enum class ONBOARDING_TYPE { CHANNELSHOP }
}

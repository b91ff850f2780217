/*
 * Carries two ints into a new Bundle under fixed string keys.
 */
package unnamed

import android.os.Bundle

/**
 * Arguments of the login screen (written by hand in the form of generated navigation Args): where
 * the splash logo stands, so the login logo can grow out of it.
 */
data class LoginFlowArgs(val splashLogoViewCenter: Int, val splashLogoWidth: Int) {
    /**
     * Whoever reads this Bundle must use these exact keys.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putInt("ARG_SPLASH_LOGO_VIEW_CENTER", splashLogoViewCenter)
        putInt("ARG_SPLASH_LOGO_WIDTH", splashLogoWidth)
    }
}

/*
 * Supplies the pages an onboarding shows. Default gives three pages that share the channels icon,
 * each with its own title and text resource.
 */
package unnamed

import yiuo.mobile.tv.R

/** The pages that an onboarding shows (OnBoardingOverlayActivity). */
interface OnboardingContentProvider {
    fun getPages(): List<OnboardingPage>

    /** The channel shop's onboarding: picking channels, swapping them, confirming the picks. */
    class Default : OnboardingContentProvider {
        // A new list on each call; since the pager reads pages by index, the list order becomes
        // the page order.
        override fun getPages(): List<OnboardingPage> = listOf(
            OnboardingPage(R.drawable.ic_channels, R.string.channelshop_onboarding_pick_title, R.string.channelshop_onboarding_pick_text),
            OnboardingPage(R.drawable.ic_channels, R.string.channelshop_onboarding_swap_title, R.string.channelshop_onboarding_swap_text),
            OnboardingPage(R.drawable.ic_channels, R.string.channelshop_onboarding_confirm_title, R.string.channelshop_onboarding_confirm_text),
        )
    }
}

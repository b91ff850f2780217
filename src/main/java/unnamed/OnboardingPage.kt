package unnamed

/** One page of an onboarding: its picture, headline and text (resources). */
data class OnboardingPage(val imageRes: Int, val titleRes: Int, val textRes: Int)

/*
 * Maps each onboarding feature to a release name string; the three arrange-channels features share
 * one release name.
 */
package dk.torletro.tvuniverse.onboarding;

public enum OnboardingFeature {
	NEW_RELATED_PAGE_LANDSCAPE_MODE("release_8"),
	CHROMECAST("release_4"),
	RATE_ME("release_13"),
	RENT_MOVIES("release_6B"),
	ARRANGE_CHANNELS("release_7"),
	ARRANGE_CHANNELS_SETTINGS("release_7"),
	ARRANGE_CHANNELS_FRAGMENT("release_7");

	private String releaseName;

	private OnboardingFeature(String releaseName) {
		this.releaseName = releaseName;
	}

	public String getReleaseName() {
		return releaseName;
	}
}

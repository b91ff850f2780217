/*
 * Declares several measurement collection flags backed by a content URI. This provider's enabled
 * state is the last deep link referrer campaign flag, which defaults to false.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags3 implements BooleanFlagProvider {
  public static final BooleanFlag lastDeepLinkCampaignFlag;

  static {
    Uri uri = FlagUris.contentUri();
    FlagFactory flagFactory = new FlagFactory(uri, false, true);
    // Only the campaign flag is kept in a field; the other flags are created here and not
    // referenced again.
    flagFactory.createBooleanFlag("measurement.sdk.collection.enable_extend_user_property_size", true);
    flagFactory.createBooleanFlag("measurement.sdk.collection.last_deep_link_referrer2", true);
    lastDeepLinkCampaignFlag = flagFactory.createBooleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
    flagFactory.createLongFlag(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
  }

  @Override
  public final boolean isEnabled() {
    return ((Boolean) lastDeepLinkCampaignFlag.get()).booleanValue();
  }
}

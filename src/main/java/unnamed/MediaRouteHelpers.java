/*
 * Static helpers: one adds the remote audio playback feature to a route builder, the other reports
 * a failed request with code 1.
 */
package unnamed;

import android.media.MediaRoute2Info;

public final class MediaRouteHelpers {
  public static void addRemoteAudioFeature(MediaRoute2Info.Builder builder) {
    builder.addFeature("android.media.route.feature.REMOTE_AUDIO_PLAYBACK");
  }

  public static void notifyRouteRequestFailed(androidx.mediarouter.media.e service, long requestId) {
    service.notifyRequestFailed(requestId, 1);
  }
}

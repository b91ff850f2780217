package unnamed;

import android.media.metrics.TrackChangeEvent;

/**
 * These are thin static forwarders. Each setter mutates the given builder in place.
 */
public final class TrackChangeEventHelper {
    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }
}

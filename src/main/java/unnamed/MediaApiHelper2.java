/*
 * Thin static wrappers that set a MediaParser parameter, add a feature string to a MediaRoute2Info
 * builder, and forward a system route list to a mediarouter callback's notifyRoutes.
 */
package unnamed;

import android.media.MediaParser;
import android.media.MediaRoute2Info;

import java.util.ArrayList;

public final class MediaApiHelper2 {

    public static void enableDummySeekMap(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.exposeDummySeekMap", Boolean.TRUE);
    }

    public static void addEmptyFeature(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.EMPTY");
    }

    public static void notifyRoutesChanged(androidx.mediarouter.media.e mCallbackImpl, ArrayList systemRoutes) {
        mCallbackImpl.notifyRoutes(systemRoutes);
    }
}

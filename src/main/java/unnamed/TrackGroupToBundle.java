/*
 * Map function that turns each TrackGroup into its Bundle form with toBundle; any other input
 * throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

public final class TrackGroupToBundle implements MapFunction {
    @Override
    public final Object apply(Object obj) {
        return ((TrackGroup) obj).toBundle();
    }
}

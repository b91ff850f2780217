/*
 * Function whose kind picks the conversion: kind 0 rebuilds a track-selection override from a
 * Bundle, and any other kind passes an Extractor to a static MediaExtractorCompatInternal helper.
 * An argument of another type throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.exoplayer.MediaExtractorCompatInternal;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;

public final class SelectionMapper implements ValueFunction {
    public final int kind;

    public SelectionMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) obj);
            default:
                return MediaExtractorCompatInternal.a((Extractor) obj);
        }
    }
}

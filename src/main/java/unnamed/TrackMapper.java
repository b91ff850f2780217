/*
 * Maps a single value through a static a method chosen by kind. Kind 0 passes a Track to
 * Mp4Extractor.a; any other kind passes a TrackGroup to TrackGroupArray.a.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

public final class TrackMapper implements ValueMapper {
    public final int kind;

    public TrackMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // A value of the wrong type for the chosen kind throws ClassCastException.
        switch (kind) {
            case 0:
                return Mp4Extractor.a((Track) obj);
            default:
                return TrackGroupArray.a((TrackGroup) obj);
        }
    }
}

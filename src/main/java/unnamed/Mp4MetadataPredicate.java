/*
 * Casts each entry to MdtaMetadataEntry and returns Mp4Extractor.e's result for it; an entry of
 * any other type throws ClassCastException.
 */
package unnamed;

import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.extractor.mp4.Mp4Extractor;

public final class Mp4MetadataPredicate implements MatchPredicate {
    @Override
    public final boolean apply(Object entry) {
        return Mp4Extractor.e((MdtaMetadataEntry)entry);
    }
}

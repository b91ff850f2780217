/*
 * A predicate that casts each item to MdtaMetadataEntry and returns whatever Mp4Extractor.f gives
 * for it.
 */
package unnamed;

import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.extractor.mp4.Mp4Extractor;

public final class MdtaEntryPredicate implements ItemPredicate {
    @Override
    public final boolean apply(final Object object) {
        return Mp4Extractor.f((MdtaMetadataEntry) object);
    }
}

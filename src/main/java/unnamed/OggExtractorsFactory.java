/*
 * Supplies media extraction with only the Ogg extractor, by returning the array that the Ogg
 * extractor's own factory builds on each call.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ogg.OggExtractor;

public final class OggExtractorsFactory implements ExtractorsFactory {
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        Extractor[] extractors;
        extractors = OggExtractor.FACTORY.createExtractors();
        return extractors;
    }
}

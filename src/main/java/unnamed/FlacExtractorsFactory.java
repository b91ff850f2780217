package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;

/**
 * Supplies Media3 with the array returned by FlacExtractor.FACTORY, unchanged.
 */
public final class FlacExtractorsFactory implements ExtractorsFactory
{
    @Override
    public final Extractor[] createExtractors() {
        return FlacExtractor.FACTORY.createExtractors();
    }
}

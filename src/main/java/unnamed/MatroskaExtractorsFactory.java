package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;

/**
 * An {@link ExtractorsFactory} that creates Matroska extractors.
 */
public final class MatroskaExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        // Delegates to MatroskaExtractor.FACTORY and adds no extractors of its own.
        return MatroskaExtractor.FACTORY.createExtractors();
    }

}

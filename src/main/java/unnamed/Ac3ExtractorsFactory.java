/*
 * Supplies media extractors by handing back whatever array the static FACTORY of Ac3Extractor
 * creates.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac3Extractor;

public final class Ac3ExtractorsFactory implements ExtractorsFactory {
   @Override
   public final Extractor[] createExtractors() {
      return Ac3Extractor.FACTORY.createExtractors();
   }
}

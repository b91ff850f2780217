/*
 * Predicate over metadata frames whose behaviour is picked by type: 0 casts the item to
 * InternalFrame and defers to GaplessInfoHolder.b, and any other value casts it to
 * TextInformationFrame and defers to Mp3Extractor.a.
 */
package unnamed;

import androidx.media3.extractor.GaplessInfoHolder;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.mp3.Mp3Extractor;

public final class FrameFilterPredicate implements ItemPredicate {
   public final int type;

   public FrameFilterPredicate(int type) {
      this.type = type;
   }

   @Override
   public final boolean apply(Object frame) {
      switch (this.type) {
         case 0:
            return GaplessInfoHolder.b((InternalFrame) frame);
         default:
            return Mp3Extractor.a((TextInformationFrame) frame);
      }
   }
}

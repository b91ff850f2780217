/*
 * Applies one of three Bundle conversions to its argument, chosen by the variant given at
 * construction.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.session.CommandButton;

public final class BundleMapper implements Converter {
	public final int variant;

	public BundleMapper(int i) {
		this.variant = i;
	}

	@Override
	public final Object apply(Object obj) {
		// Variant 0 turns a CommandButton into a Bundle, 1 turns a Bundle into a Label, and any
		// other value turns a SubtitleConfiguration into a Bundle; a mismatched argument type
		// throws ClassCastException.
		switch (this.variant) {
			case 0:
				return ((CommandButton) obj).toBundle();
			case 1:
				return Label.fromBundle((Bundle) obj);
			default:
				return ((MediaItem.SubtitleConfiguration) obj).toBundle();
		}
	}
}

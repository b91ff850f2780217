/*
 * Reads three theme attributes and the display density once, then uses them to tint
 * surface-colored backgrounds by elevation. compositeOverlay only alters a color whose opaque form
 * matches the theme's surface color, and only when overlays are enabled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import yiuo.mobile.tv.R;

public final class ElevationOverlayHelper {
	public final float density;
	public final boolean overlayEnabled;
	public final int overlayColor;
	public final int surfaceColor;

	public ElevationOverlayHelper(Context context) {
		TypedValue resolveAttribute = ThemeUtils.resolveAttribute(context, R.attr.elevationOverlayEnabled);
		// Enabled only when the attribute resolves, has type 18 and carries nonzero data; a
		// missing attribute leaves overlays off.
		this.overlayEnabled = (resolveAttribute == null || resolveAttribute.type != 18 || resolveAttribute.data == 0) ? false : true;
		TypedValue resolveAttribute2 = ThemeUtils.resolveAttribute(context, R.attr.elevationOverlayColor);
		// An unresolved color attribute falls back to 0.
		this.overlayColor = resolveAttribute2 != null ? resolveAttribute2.data : 0;
		TypedValue resolveAttribute3 = ThemeUtils.resolveAttribute(context, R.attr.colorSurface);
		this.surfaceColor = resolveAttribute3 != null ? resolveAttribute3.data : 0;
		this.density = context.getResources().getDisplayMetrics().density;
	}

	public final int compositeOverlay(float f, int i) {
		float min;
		// Alpha is forced to 255 before comparing, so a translucent surface color still matches.
		if (this.overlayEnabled && ColorUtils.setAlpha(i, 255) == this.surfaceColor) {
			float f2 = this.density;
			if (f2 <= 0.0f || f <= 0.0f) {
				min = 0.0f;
			} else {
				// Elevation is measured in density units. With density 2 and f 2: log1p(1)≈0.693,
				// times 4.5 ≈3.12, plus 2 ≈5.12, divided by 100 ≈0.051. The result is capped at 1.
				min = Math.min(((((float) Math.log1p(f / f2)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
			}
			int alpha = Color.alpha(i);
			int colorBurnInverseAlphaOver = IdentityHashHelper.scaleAlpha(min, ColorUtils.setAlpha(i, 255), this.overlayColor);
			// The blend is done on the opaque color, then the caller's original alpha is put back.
			return ColorUtils.setAlpha(colorBurnInverseAlphaOver, alpha);
		}
		return i;
	}
}

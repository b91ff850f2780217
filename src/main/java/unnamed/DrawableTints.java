/*
 * Builds icons tinted with a two-state color list: full color when enabled, half alpha when
 * disabled, unless a color state list resource is given directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableTints {
    public static final TaggedLogger log = new TaggedLogger("WidgetUtil", null);

    public static Drawable getTintedDrawable(Context context, int id, int drawableId) {
        // Uses the theme's colorForeground when id is 0. A nonzero id takes precedence over it.
        return createTintedDrawable(context, id, drawableId, android.R.attr.colorForeground, 0);
    }

    /**
     * The tint source is chosen in order: a nonzero id loads that color state list; otherwise a
     * nonzero colorAttribute reads the theme color; otherwise fallbackColorId is looked up as a
     * color resource.
     */
    public static Drawable createTintedDrawable(Context context, int id, int drawableId, int colorAttribute, int fallbackColorId) {
        ColorStateList backgroundTintList;
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        Drawable icon = context.getResources().getDrawable(drawableId).mutate();
        // SRC_IN keeps the drawable's shape and alpha and replaces its color with the tint.
        DrawableTintHelper.setTintMode(icon, PorterDuff.Mode.SRC_IN);
        if (id != 0) {
            backgroundTintList = ColorResources.getColorStateList(context, id);
        } else {
            int color;
            if (colorAttribute != 0) {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{colorAttribute});
                // Yields 0, fully transparent, when the theme does not resolve the attribute.
                color = obtainStyledAttributes.getColor(0, 0);
                obtainStyledAttributes.recycle();
            } else {
                color = ColorResources.ColorLookup.getColor(context, fallbackColorId);
            }
            // enabled state uses the full color, disabled state the half-transparent one
            backgroundTintList = new ColorStateList(new int[][]{new int[]{16842910}, new int[]{-16842910}}, new int[]{color, ColorMath.withAlpha(color, 128)});
        }
        DrawableTintHelper.setTintList(icon, backgroundTintList);
        return icon;
    }
}

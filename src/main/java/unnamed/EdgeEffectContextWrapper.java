/*
 * Swaps in a Resources subclass so that views built with this context get tinted overscroll
 * drawables. The two system ids are looked up once, and each matching getDrawable result gets a
 * color filter after setColor has run.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Context of the edge-effect views (uk.co.belrevan.edgeeffectoverride): the platform's overscroll
 * glow and edge drawables it hands out are tinted in the color the view sets.
 */
public class EdgeEffectContextWrapper extends ContextWrapper {

    private final TintedResources resources;

    public EdgeEffectContextWrapper(Context context) {
        super(context);
        Resources base = context.getResources();
        resources = new TintedResources(base);
    }

    public void setColor(int color) {
        // Affects later loads only; drawables fetched earlier keep the filter they had, or none.
        resources.color = color;
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    private static final class TintedResources extends Resources {
        private final int glowId;
        private final int edgeId;
        Integer color;

        @SuppressWarnings("deprecation")
        TintedResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            // getIdentifier returns 0 when the platform has no such drawable, and the id != 0
            // check in getDrawable guards against that.
            glowId = base.getIdentifier("overscroll_glow", "drawable", "android");
            edgeId = base.getIdentifier("overscroll_edge", "drawable", "android");
        }

        @Override
        public Drawable getDrawable(int id, Theme theme) {
            Drawable drawable = super.getDrawable(id, theme);
            // color stays null until setColor runs, so drawables come back untinted before then.
            if (color != null && id != 0 && (id == glowId || id == edgeId)) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            return drawable;
        }
    }
}

/*
 * Wraps EdgeEffect calls so callers can use the API 31 distance methods on any version. Below S,
 * getDistance reports 0 and onPullDistance falls back to a plain onPull. The Api31Impl helpers
 * also catch any Throwable from the platform call and fall back to the older behavior.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat2 {

    /**
     * Below API 31 there is no distance to read, so 0 is returned.
     */
    public static float getDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31Impl.getDistance(effect);
        }
        return 0.0F;
    }

    // Before API 31 the pull is applied without feedback, so the whole delta counts as consumed
    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31Impl.onPullDistance(effect, deltaDistance, displacement);
        }
        BaseImpl.onPull(effect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static final class Api31Impl {

        /**
         * If the attribute-set constructor throws, the effect is built from the context alone.
         */
        public static android.widget.EdgeEffect create(Context context, AttributeSet attrs) {
            try {
                return new android.widget.EdgeEffect(context, attrs);
            } catch (Throwable e) {
                return new android.widget.EdgeEffect(context);
            }
        }

        public static float getDistance(android.widget.EdgeEffect effect) {
            try {
                return effect.getDistance();
            } catch (Throwable e) {
                return 0.0F;
            }
        }

        public static float onPullDistance(android.widget.EdgeEffect effect, float deltaDistance, float displacement) {
            try {
                return effect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable e) {
                // On failure the pull is still applied with onPull, but 0 is returned, unlike the
                // pre-31 path that returns the full delta.
                effect.onPull(deltaDistance, displacement);
                return 0.0F;
            }
        }
    }

    public static final class BaseImpl {
        public static void onPull(android.widget.EdgeEffect effect, float deltaDistance, float displacement) {
            effect.onPull(deltaDistance, displacement);
        }
    }
}

/*
 * Keeps lazily created EdgeEffect objects for the edges of a scrollable area, all tinted with one
 * color. Each edge getter returns its cached effect or builds one through createEffect and stores
 * it. createEffect picks the platform implementation on API 31 and above, otherwise
 * CustomEdgeEffect, and applies the packed size when one is set. The companion helpers report
 * whether an effect is still animating or currently stretched.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.foundation.gestures.Orientation

class OverscrollEffects(val context: Context, val color: Int) {

    var leftEffect: EdgeEffect? = null
    var topEffect: EdgeEffect? = null
    var rightEffect: EdgeEffect? = null
    var bottomEffect: EdgeEffect? = null
    var secondaryTopEffect: EdgeEffect? = null
    var secondaryBottomEffect: EdgeEffect? = null
    var secondaryLeftEffect: EdgeEffect? = null
    var secondaryRightEffect: EdgeEffect? = null

    /**
     * Two 32-bit dimensions packed into one Long; zero means no size is known, so new effects keep
     * their default size.
     */
    var size: Long = 0L

    fun createEffect(orientation: Orientation): EdgeEffect {
        val effect: EdgeEffect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EdgeEffectApi31.create(context)
        } else {
            CustomEdgeEffect(context)
        }

        effect.color = color
        if (size != 0L) {
            if (orientation == Orientation.Vertical) {
                // For vertical edges the high half is the width and the low half the height;
                // horizontal edges swap them. For example, (1080 shl 32) or 1920 gives 1080×1920
                // vertically and 1920×1080 horizontally.
                effect.setSize((size shr 32).toInt(), (size and 0xffffffffL).toInt())
            } else {
                effect.setSize((size and 0xffffffffL).toInt(), (size shr 32).toInt())
            }
        }

        return effect
    }

    companion object {
        /**
         * Below API 31 the distance is taken as 0, so there this always returns false.
         */
        fun isStretched(effect: EdgeEffect?): Boolean {
            if (effect == null) {
                return false
            }
            // The pull distance is only reported on API 31 and above
            val pullDistance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.getDistance(effect)
            } else {
                0f
            }
            return pullDistance != 0.0f
        }

        fun isActive(effect: EdgeEffect?): Boolean {
            // True only for an existing effect whose animation has not finished.
            return effect != null && !effect.isFinished
        }
    }

    fun getVerticalStartEffect(): EdgeEffect {
        // The first call creates and caches the effect, so later calls and size or color changes
        // do not affect an existing one.
        return (topEffect ?: createEffect(Orientation.Vertical).also { topEffect = it })
    }

    fun getVerticalEndEffect(): EdgeEffect {
        return (bottomEffect ?: createEffect(Orientation.Vertical).also { bottomEffect = it })
    }

    fun getHorizontalStartEffect(): EdgeEffect {
        return (leftEffect ?: createEffect(Orientation.Horizontal).also { leftEffect = it })
    }

    fun getHorizontalEndEffect(): EdgeEffect {
        return (rightEffect ?: createEffect(Orientation.Horizontal).also { rightEffect = it })
    }
}

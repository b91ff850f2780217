/*
 * Edge effect that scales by display density and resets its pull distance to zero on every absorb,
 * pull and release before the platform handles the event.
 */
package unnamed

import android.content.Context
import android.widget.EdgeEffect

class CustomEdgeEffect(context: Context) :
    EdgeEffect(context) {
    /**
     * Screen density taken from DisplayInfo for this context.
     */
    val displayScale: Float = DisplayInfo.get(context).density * 1
    var pullDistance = 0f

    override fun onAbsorb(velocity: Int) {
        pullDistance = 0f
        super.onAbsorb(velocity)
    }
    override fun onPull(deltaDistance: Float, displacement: Float) {
        pullDistance = 0f
        super.onPull(deltaDistance, displacement)
    }

    override fun onPull(deltaDistance: Float) {
        pullDistance = 0f
        super.onPull(deltaDistance)
    }

    override fun onRelease() {
        pullDistance = 0f
        super.onRelease()
    }
}

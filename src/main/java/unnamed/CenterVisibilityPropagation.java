/*
 * Computes a per-view transition delay that grows with the view's distance from the scene root's
 * centre, scaled by one third of the transition duration. Views visible at the start are measured
 * from their start position and get a negative sign. Other views are measured from their end
 * position and get a positive sign.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

public final class CenterVisibilityPropagation extends BaseVisibilityPropagation {

    @Override
    public final long getDuration(ViewGroup sceneRoot, Transition transition, TransitionSnapshot startValues, TransitionSnapshot endValues) {
        // With no captured values there is no position, so the delay is zero.
        if (startValues == null && endValues == null) {
            return 0L;
        }

        // Propagate from the end position (outwards) when the view was not visible at the start.
        TransitionSnapshot positionValues = startValues;
        int directionMultiplier = -1;
        if (endValues != null) {
            // 8 is View.GONE, assumed when no start visibility was recorded, so a view without
            // start values is measured from its end position.
            int visibility = 8;
            if (startValues != null) {
                Integer startVisibility = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                if (startVisibility != null) {
                    visibility = startVisibility;
                }
            }

            if (visibility != 0) {
                positionValues = endValues;
                directionMultiplier = 1;
            }
        }

        int centerX = BaseVisibilityPropagation.getPropagatedCenter(positionValues, 0);
        int centerY = BaseVisibilityPropagation.getPropagatedCenter(positionValues, 1);
        int[] sceneRootLoc = new int[2];
        sceneRoot.getLocationOnScreen(sceneRootLoc);
        int cx6 = sceneRootLoc[0] + sceneRoot.getWidth() / 2;
        // Screen centre of the scene root, shifted by its translation and rounded.
        int sceneRootLocCx = Math.round(sceneRoot.getTranslationX() + cx6);
        int cy6 = sceneRootLoc[1] + sceneRoot.getHeight() / 2;
        int sceneRootLocCy = Math.round(cy6 + sceneRoot.getTranslationY());
        float distanceX = (float) sceneRootLocCx - (float) centerX;
        float distanceY = (float) sceneRootLocCy - (float) centerY;
        float maxDistance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
        float width = sceneRoot.getWidth();
        float height = sceneRoot.getHeight();
        // Distance as a fraction of the root's diagonal: 0 at the centre, 0.5 at a corner.
        float maxX = maxDistance / (float) Math.sqrt(height * height + width * width);
        long duration = transition.getDuration();
        if (duration < 0) {
            // Transition.getDuration is negative when no duration was set, so 300 ms is assumed.
            duration = 300;
        }

        // Example: duration 300, a view visible at the start, 500 px from the centre of a root
        // with a 1000 px diagonal gives 300 * -1 / 3 * 0.5 = -50.
        return Math.round(duration * directionMultiplier / 3.0F * maxX);
    }

    public CenterVisibilityPropagation(int type) {
        super(type);
    }
}

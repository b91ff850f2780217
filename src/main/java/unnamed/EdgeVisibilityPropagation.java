/*
 * Computes a transition delay for a view from where its center lies relative to one edge of the
 * scene root, divided by the root's width or height and scaled to a third of the transition
 * duration. getDuration picks the value set and the sign, then resolves START and END to LEFT or
 * RIGHT by layout direction. getMaxDistance supplies the divisor from the unresolved gravity.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * Derives a transition delay for a view from its distance to an edge of the
 * scene root.
 */
public final class EdgeVisibilityPropagation extends BaseVisibilityPropagation {

    public int gravity;

    public EdgeVisibilityPropagation(int gravity) {
        super(gravity);
        this.gravity = gravity;
    }

    @Override
    public final long getDuration(
            ViewGroup sceneRoot,
            Transition transition,
            TransitionValueSet startValues,
            TransitionValueSet endValues) {
        // Without any values there is no view to place, so the delay is 0.
        if (startValues == null && endValues == null) {
            return 0;
        }
        int px = 1;
        TransitionValueSet views;
        int visibility;
        if (endValues != null) {
            visibility = View.GONE;
            if (startValues != null) {
                Integer val = (Integer)
                        startValues.values.get("android:visibilityPropagation:visibility");
                if (val != null) {
                    visibility = val;
                }
            }
            // A view visible at the start, like one that has only start values, is placed by its
            // start values and gets a negative delay; otherwise the end values place it and the
            // delay is positive.
            if (visibility == View.VISIBLE) {
                px = -1;
                views = startValues;
            } else {
                views = endValues;
            }
        } else { // start != null
            px = -1;
            views = startValues;
        }
        int viewCenterX = getPropagatedCenter(views, 0);
        int viewCenterY = getPropagatedCenter(views, 1);
        final int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // The root's edges are its screen position shifted by its rounded translation.
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();
        int epicenterX = (left + right) / 2;
        int epicenterY = (top + bottom) / 2;

        int gravity = this.gravity;
        if (gravity == Gravity.START) {
            gravity = sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? Gravity.LEFT : Gravity.RIGHT;
        } else if (gravity == Gravity.END) {
            gravity = sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? Gravity.RIGHT : Gravity.LEFT;
        }
        float distance = 0;
        switch (gravity) {
            case Gravity.LEFT:
                // For LEFT the distance runs from the right edge, plus the vertical offset from
                // the root's center: a root spanning 0 to 1000 with the view centered at x 250 and
                // at mid height gives 750. Any other gravity leaves the distance at 0.
                distance = right - viewCenterX + Math.abs(epicenterY - viewCenterY);
                break;
            case Gravity.RIGHT:
                distance = viewCenterX - left + Math.abs(epicenterY - viewCenterY);
                break;
            case Gravity.TOP:
                distance = bottom - viewCenterY + Math.abs(epicenterX - viewCenterX);
                break;
            case Gravity.BOTTOM:
                distance = viewCenterY - top + Math.abs(epicenterX - viewCenterX);
                break;
        }
        distance /= getMaxDistance(sceneRoot);
        long duration = transition.c_3;
        // A negative value read from the transition is replaced by 300.
        if (duration < 0) {
            duration = 300;
        }

        // Continuing the example with a duration of 300: 750 divided by the width of 1000 is 0.75,
        // and 300/3 * 0.75 rounds to 75.
        return Math.round((duration * px / 3f) * distance);
    }

    private float getMaxDistance(ViewGroup sceneRoot) {
        switch (gravity) {
            case Gravity.START:
            case Gravity.END:
            case Gravity.LEFT:
            case Gravity.RIGHT:
                return sceneRoot.getWidth();
            default:
                return sceneRoot.getHeight();
        }
    }
}

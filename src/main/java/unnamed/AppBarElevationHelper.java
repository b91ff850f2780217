/*
 * Builds a StateListAnimator that moves an AppBarLayout's elevation between zero and a given value
 * according to the view's state. Every animation except the fallback runs for the duration read
 * from the app_bar_elevation_anim_duration integer resource.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import com.google.android.material.appbar.AppBarLayout;

import yiuo.mobile.tv.R;

public final class AppBarElevationHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {16843848};

    public static void applyElevation(AppBarLayout appBarLayout, float elevation) {
        ObjectAnimator objectAnimator;
        long c = (long) appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // This state set combines the first platform constant with liftable and not lifted, so a
        // liftable bar that has not lifted animates to zero. It is added first because
        // StateListAnimator uses the first entry whose state set matches.
        int[] iArr = {16842910, R.attr.state_liftable, -R.attr.state_lifted};
        objectAnimator = ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0f});
        objectAnimator = objectAnimator.setDuration(c);
        stateListAnimator.addState(iArr, objectAnimator);
        // When the liftable case does not match but the first constant does, the bar animates to
        // the elevation that was passed in.
        objectAnimator = ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{elevation});
        objectAnimator = objectAnimator.setDuration(c);
        stateListAnimator.addState(new int[]{16842910}, objectAnimator);
        objectAnimator = ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0f});
        objectAnimator = objectAnimator.setDuration(0);
        // An empty state set matches any state, so it is the last fallback: elevation drops to
        // zero with no animation.
        stateListAnimator.addState(new int[0], objectAnimator);
        appBarLayout.setStateListAnimator(stateListAnimator);
    }
}

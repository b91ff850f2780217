/*
 * Keeps the system bars in step with the player controls' visibility by watching every global
 * layout of the controls' view and showing or hiding the bars only when that visibility flips.
 * attach must run before detach; detach stops watching and leaves the bars shown.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Shows the system bars together with the player's controls and hides them (full screen) while
 * the controls are hidden; onHidden runs each time the controls go.
 */
public class PlayerOverlayHelper {
    private final View controls;
    private final Runnable onHidden;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /** Whether the player's sound is held off for a moment (a restart or a skip while paused). */
    public boolean muted;

    public PlayerOverlayHelper(View controls, Runnable onHidden) {
        this.controls = controls;
        this.onHidden = onHidden;
    }

    public void attach(Activity activity) {
        WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        // Hidden bars can then be swiped in for a moment without leaving full screen.
        bars.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // A one-element array, since the lambda can capture only effectively final locals but must
        // update the last seen state.
        final boolean[] shown = {controls.getVisibility() == View.VISIBLE};
        apply(bars, shown[0]);
        layoutListener = () -> {
            // Both INVISIBLE and GONE count as hidden.
            boolean visible = controls.getVisibility() == View.VISIBLE;
            // Layout passes happen often; acting only on a change runs onHidden once per hide, and
            // not for controls that start out hidden.
            if (visible != shown[0]) {
                shown[0] = visible;
                apply(bars, visible);
                if (!visible) {
                    onHidden.run();
                }
            }
        };
        controls.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void detach(Activity activity) {
        controls.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }

    private static void apply(WindowInsetsControllerCompat bars, boolean visible) {
        if (visible) {
            bars.show(WindowInsetsCompat.Type.systemBars());
        } else {
            bars.hide(WindowInsetsCompat.Type.systemBars());
        }
    }
}

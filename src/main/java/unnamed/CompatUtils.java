/*
 * Static helpers that wrap a boring-layout metrics check and a cast of an object to a back-invoked
 * callback.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.window.OnBackInvokedCallback;

public final class CompatUtils {

    public static BoringLayout.Metrics getBoringMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // Passing null for the metrics lets isBoring allocate them; it returns null when the text
        // is not boring.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static OnBackInvokedCallback toBackCallback(final Object o) {
        return (OnBackInvokedCallback) o;
    }
}

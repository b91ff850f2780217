package unnamed;

import android.graphics.RenderNode;
import android.view.View;

/**
 * Static helpers for {@link RenderNode} and {@link View} calls.
 */
public final class RenderNodeCompat2 {
    public static void noOp() {
    }

    public static void disableForceDark(final View view) {
        // Needs API 29 or later; the view keeps its colours when the system applies forced dark.
        view.setForceDarkAllowed(false);
    }

    public static void applyRotationZ(final RenderNode node, final float rotationZ) {
        // Needs API 29 or later for the RenderNode call.
        node.setRotationZ(rotationZ);
    }
}

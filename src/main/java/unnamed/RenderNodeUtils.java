/*
 * Static helper that sets whether a RenderNode clips its drawing to its bounds.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static void applyClipToBounds(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }
}

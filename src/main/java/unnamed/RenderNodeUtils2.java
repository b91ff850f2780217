/*
 * Tells a RenderNode that its content has no overlapping rendering.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils2 {
    public static void setOverlappingRenderingDisabled(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}

/*
 * Turns on a compositing layer for the render node, with a null paint.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeCompat {
    public static void enableCompositing(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }
}

package unnamed

import androidx.compose.ui.graphics.layer.GraphicsLayer

/** Interface to access [layer].*/
interface GraphicsLayerHolder {
    /**
     * Nullable, so it may hold no layer.
     */
    var layer: GraphicsLayer?
}

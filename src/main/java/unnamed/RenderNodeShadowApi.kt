/*
 * Passes each call straight to the matching RenderNode shadow colour setter or getter, with no
 * checks or conversion. Colours are packed ARGB ints.
 */
package unnamed

import android.graphics.RenderNode

/**
 * Thin wrappers over RenderNode shadow colour accessors, which need API 29 or above.
 */
public object RenderNodeShadowApi {

    public fun setAmbientShadowColor(renderNode: RenderNode, color: Int): kotlin.Unit {
        renderNode.setAmbientShadowColor(color)
    }

    public fun setSpotShadowColor(renderNode: RenderNode, color: Int): kotlin.Unit {
        renderNode.setSpotShadowColor(color)
    }

    public fun getAmbientShadowColor(renderNode: RenderNode): Int =
        renderNode.ambientShadowColor

    public fun getSpotShadowColor(renderNode: RenderNode): Int =
        renderNode.spotShadowColor
}

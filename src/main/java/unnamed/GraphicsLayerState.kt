/*
 * Mutable holder for layer transform values, starting at scale 1, zero translation and rotation,
 * and camera distance 8.
 */
package unnamed

internal class GraphicsLayerState {
    var scaleX: Float = 1f
    var scaleY: Float = 1f

    var translationX: Float = 0f
    var translationY: Float = 0f

    var rotationX: Float = 0f
    var rotationY: Float = 0f
    var rotationZ: Float = 0f

    var cameraDistance: Float = 8f

    var transformOrigin: Long = DefaultsHolder.defaultTransformOrigin
}

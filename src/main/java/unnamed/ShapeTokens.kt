/*
 * Maps Material shape key tokens to concrete shapes, taken for most tokens from the ShapeSet held
 * in a static composition local. Eight tokens return a stored shape unchanged; the Top, Start and
 * End variants copy a stored shape with two corners set to zero.
 */
package unnamed

import androidx.compose.material3.tokens.ShapeKeyTokens

object ShapeTokens {
    @JvmField
    val shapeCompositionLocal = StaticLocal(DefaultValueFactory(1))

    @JvmStatic
    fun resolveShape(token: ShapeKeyTokens, composer: androidx.compose.runtime.a): ShapeSpec {
        val shapes = composer.y(shapeCompositionLocal) as ShapeSet
        return when (token) {
            ShapeKeyTokens.CornerExtraLarge -> shapes.extraLarge
            ShapeKeyTokens.CornerExtraLargeIncreased -> shapes.extraLargeIncreased
            ShapeKeyTokens.CornerExtraExtraLarge -> shapes.extraExtraLarge
            ShapeKeyTokens.CornerExtraLargeTop -> shapes.extraLarge.toTopCorners()
            ShapeKeyTokens.CornerExtraSmall -> shapes.extraSmall
            ShapeKeyTokens.CornerExtraSmallTop -> shapes.extraSmall.toTopCorners()
            // CornerFull ignores the composition local and returns PillShapes.full.
            ShapeKeyTokens.CornerFull -> PillShapes.full
            ShapeKeyTokens.CornerLarge -> shapes.large
            ShapeKeyTokens.CornerLargeIncreased -> shapes.largeIncreased
            // CornerLargeEnd zeroes both start corners and keeps the end corners rounded;
            // CornerLargeStart below does the reverse.
            ShapeKeyTokens.CornerLargeEnd ->
                shapes.large.copy(topStart = CornerExtents.zero, bottomStart = CornerExtents.zero)
            ShapeKeyTokens.CornerLargeTop -> shapes.large.toTopCorners()
            ShapeKeyTokens.CornerMedium -> shapes.medium
            ShapeKeyTokens.CornerNone -> androidx.compose.ui.graphics.f.a
            ShapeKeyTokens.CornerSmall -> shapes.small
            ShapeKeyTokens.CornerLargeStart ->
                shapes.large.copy(topEnd = CornerExtents.zero, bottomEnd = CornerExtents.zero)
        }
    }

    // Keeps the top corners and squares off the bottom ones.
    @JvmStatic
    fun CornerShape.toTopCorners(): CornerShape =
        copy(bottomEnd = CornerExtents.zero, bottomStart = CornerExtents.zero)
}

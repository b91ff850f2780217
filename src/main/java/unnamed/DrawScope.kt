/*
 * Declares drawing operations (lines, images, rectangles, circles, rounded rectangles and paths)
 * onto a surface whose size comes from the draw context. Offsets and sizes travel as Long values
 * that pack two floats. Implementers supply getLayoutDirection, getDrawContext and the drawing
 * primitives. Defaults for center and size are recomputed from getDrawContext().size on each
 * access, so they follow the current context. One drawImage overload accepts a filter quality and
 * delegates to the other, so that value never reaches the implementation.
 */
package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

interface DrawScope : Density
{
    fun getLayoutDirection(): LayoutDirection
    fun getDrawContext(): DrawContextState
    // Rebuilt from the context size on each read, so a resized context yields a new center without
    // any cached state.
    val center: Long get() = RegistryImpl.halveFloats(getDrawContext().size)
    val size: Long get() = getDrawContext().size
    fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int = 0, pathEffect: PathEffect? = null, alpha: Float = 1.0f, colorFilter: ColorFilterHolder? = null, blendMode: Int = DrawScope.Companion.DefaultBlendMode): Unit
    fun drawPainter(painter: BitmapWrapper, topLeft: Long, alpha: Float, style: PaintStyle, colorFilter: ColorFilterHolder?, blendMode: Int): Unit
    fun drawImage(image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, style: PaintStyle, colorFilter: ColorFilterHolder?, blendMode: Int): Unit
    // The filterQuality argument is accepted but not passed on, so every value draws the same way
    // as the overload without it.
    fun drawImage(image: ImageBitmap, srcOffset: Long = 0L, srcSize: Long, dstOffset: Long = 0L, dstSize: Long = srcSize, alpha: Float = 1.0f, style: PaintStyle = FillStyle, colorFilter: ColorFilterHolder?, blendMode: Int = DrawScope.Companion.DefaultBlendMode, filterQuality: Int = 1): Unit
    {
        // Forwards the call to the overload without a filter quality
        drawImage(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode)
    }
    // The default size spans from topLeft to the far corner of the surface, e.g. surface (100, 50)
    // with topLeft (10, 5) gives a size of (90, 45).
    fun drawRect(color: Long, topLeft: Long = 0L, size: Long = subtractOffsets(this.size, topLeft), alpha: Float = 1.0f, style: PaintStyle = FillStyle, colorFilter: ColorFilterHolder? = null, blendMode: Int = DrawScope.Companion.DefaultBlendMode): Unit
    fun drawCircle(color: Long, radius: Float, center: Long = this.center, alpha: Float = 1.0f, style: PaintStyle = FillStyle, colorFilter: ColorFilterHolder? = null, blendMode: Int = DrawScope.Companion.DefaultBlendMode): Unit
    fun drawRoundRect(color: Long, topLeft: Long = 0L, size: Long, cornerRadius: Long, style: PaintStyle, alpha: Float = 1.0f, colorFilter: ColorFilterHolder? = null, blendMode: Int = DrawScope.Companion.DefaultBlendMode): Unit
    fun drawPath(path: Path, color: Long, alpha: Float, style: PaintStyle, colorFilter: ColorFilterHolder?, blendMode: Int): Unit
    fun drawPathWithBrush(path: Path, brush: Brush, alpha: Float = 1.0f, style: PaintStyle = FillStyle, colorFilter: ColorFilterHolder? = null, blendMode: Int = DrawScope.Companion.DefaultBlendMode): Unit
    fun drawRectWithBrush(brush: Brush, topLeft: Long = 0L, size: Long = subtractOffsets(this.size, topLeft), alpha: Float = 1.0f, style: PaintStyle = FillStyle, colorFilter: ColorFilterHolder? = null, blendMode: Int = DrawScope.Companion.DefaultBlendMode): Unit
    fun drawRoundRectWithBrush(brush: Brush, topLeft: Long = 0L, size: Long = subtractOffsets(this.size, topLeft), cornerRadius: Long, alpha: Float = 1.0f, style: PaintStyle = FillStyle, colorFilter: ColorFilterHolder? = null, blendMode: Int = DrawScope.Companion.DefaultBlendMode): Unit
    companion object
    {
        // Default blendMode for the overloads that declare one; drawPainter, the first drawImage
        // and drawPath must be given it explicitly.
        private val DefaultBlendMode = 3
        
        // Both values pack two floats: the high 32 bits hold the first, the low 32 bits the second
        fun subtractOffsets(lhs: Long, rhs: Long): Long
        {
            // Subtracts the first floats (high halves), e.g. lhs (100, 50) minus rhs (10, 5) gives
            // x = 90 and later y = 45.
            val x = Float.fromBits((lhs shr 32).toInt()) - Float.fromBits((rhs shr 32).toInt())
            val y = Float.fromBits((lhs and 0xffffffffL).toInt()) - Float.fromBits((rhs and 0xffffffffL).toInt())
            // The low half is masked because toLong sign-extends, and a negative y would otherwise
            // fill the high bits that hold x.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}

/*
 * Draws a rectangle cut from a BitmapImage, stretched to the drawing scope, as a Compose Painter.
 * Offsets and sizes are packed longs with x or width in the upper 32 bits and y or height in the
 * lower 32 bits. a and c store alpha and color filter and return true to report them as handled. f
 * turns the packed source size into the intrinsic size, and g rounds the scope size and passes all
 * settings to drawImage.
 */
package unnamed

import androidx.compose.ui.graphics.painter.Painter

class BitmapPainter(
    val image: BitmapImage,
    val srcOffset: Long,
    val srcSize: Long,
) : Painter() {
    init {
        // Negative offset or size components, or a size wider or taller than the image, throw
        // IllegalArgumentException; for a 100 by 50 image a packed size of 100 by 50 passes and
        // 101 by 50 fails.
        require((srcOffset shr 32).toInt() >= 0 && (srcOffset and 0xffffffffL).toInt() >= 0 &&
            (srcSize shr 32).toInt() >= 0 && (srcSize and 0xffffffffL).toInt() >= 0 &&
            (srcSize shr 32).toInt() <= image.width &&
                (srcSize and 0xffffffffL).toInt() <= image.height)
    }

    var alpha: Float = 1.0f
    var colorFilter: DrawColorFilter? = null
    // 1 stands for "Low", see toString
    var filterQuality: Int = 1
    val packedIntrinsicSize: Long = srcSize

    override fun a(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun c(colorFilter: DrawColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun f(): Long = SizeConversions.toSize(packedIntrinsicSize)

    /**
     * scope.size holds two float bit patterns, so each half is decoded with Float.fromBits before
     * rounding; a 10.6 by 20.4 scope gives a destination of 11 by 20.
     */
    override fun g(scope: DrawingScope) {
        // Destination size rounded to whole pixels, packed as width and height
        val dstSize = (Math.round(Float.fromBits((scope.size shr 32).toInt())).toLong() shl 32) or
            (Math.round(Float.fromBits((scope.size and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
        scope.drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Covers the whole image: offset zero on both axes and a size packed from width and height.
     */
    constructor(image: BitmapImage) : this(
        image,
        0L,
        (image.width.toLong() shl 32) or (image.height.toLong() and 0xffffffffL))

    /**
     * Equality uses image, source rectangle and filter quality; alpha and colorFilter are left
     * out, as in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=${PackedOffsets.describe(srcOffset)}, " +
            "srcSize=${PackedSizes.describe(srcSize)}, " +
            "filterQuality=${when (filterQuality) {
                0 -> "None"
                1 -> "Low"
                2 -> "Medium"
                3 -> "High"
                else -> "Unknown"
            }}" +
            ")"
    }
}

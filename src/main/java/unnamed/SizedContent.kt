/*
 * Reports the size limits and aspect ratio of content. By default the size is 48 by 48, packed by
 * SizeUtils, and the width has no upper limit.
 */
package unnamed

interface SizedContent {

  fun getMinSize(): Long

  fun getMaxSize(): Long

  fun getDefaultSize(): Long {
    val defDimension = 48f
    return SizeUtils.packSize(w = defDimension, h = defDimension)
  }

  fun getAspectRatio(): Float

  fun getDefaultMaxWidth(): Float {
    return Float.MAX_VALUE
  }
}

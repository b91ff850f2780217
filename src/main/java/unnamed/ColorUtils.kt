/*
 * Collects color conversion, text layout, paint, string and Compose helpers next to a small class
 * whose behavior is chosen by an integer kind. The companion holds the color-space matrices and
 * the D65 white point that lstarToArgb scales by, plus shared instances built for kinds 2, 4, 6,
 * 7, 8, 9 and 10. Every instance compares values with == as an equality policy. Only kind 6 names
 * itself StructuralEqualityPolicy, and get picks one of three flag reads by kind.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.TextPaint
import android.widget.Toast
import java.util.Collections

/**
 * Color math, text layout and formatting helpers. Instances act as an equality policy or as
 * flag readers, selected by [kind].
 */
@ClassMarker
open class ColorUtils(@JvmField val kind: Int) : EqualityPolicy, ValueProvider, FlagValueProvider {

    companion object {
        @JvmField
        val XYZ_TO_CAM16RGB: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
        )

        @JvmField
        val CAM16RGB_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
        )

        /**
         * White point in XYZ with Y scaled to 100, so lstarToArgb yields XYZ on the 0..100 scale.
         */
        @JvmField
        val WHITE_POINT_D65: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

        @JvmField
        val SRGB_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f),
        )

        @JvmField
        val KIND_2_INSTANCE = ColorUtils(2)

        @JvmField
        val SENTINEL = Any()

        @JvmField
        val KIND_4_INSTANCE = ColorUtils(4)

        @JvmField
        val DEFAULT_FLOAT_QUAD = FloatQuad(0.16f, 0.1f, 0.08f, 0.1f)

        /**
         * Shared kind-6 instance, the only kind whose toString reports StructuralEqualityPolicy.
         */
        @JvmField
        val STRUCTURAL_EQUALITY_POLICY = ColorUtils(6)

        @JvmField
        val FLAG_READER_KIND_7 = ColorUtils(7)

        @JvmField
        val FLAG_READER_KIND_8 = ColorUtils(8)

        /**
         * Kinds 9 and 10 match no case in get, so both take its else branch.
         */
        @JvmField
        val FLAG_READER_KIND_9 = ColorUtils(9)

        @JvmField
        val FLAG_READER_KIND_10 = ColorUtils(10)

        /** Provides the content color and the merged text style to [content]. */
        @JvmStatic
        fun provideContentColorTextStyle(
            contentColor: Long,
            textStyle: TextStyleSpec,
            content: androidx.compose.runtime.internal.a,
            composer: androidx.compose.runtime.a,
            changed: Int,
        ) {
            val composerImpl: androidx.compose.runtime.b = composer.r(-684938728)
            var dirty: Int
            // A parameter is checked only when its bits in changed are zero; otherwise the
            // caller's bits for it are kept as they are.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.k(contentColor)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.N(textStyle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.m(content)) 256 else 128)
            }
            // If all three checks return false, dirty is 2 | 16 | 128 = 146, and 146 and 0x93
            // equals 146, so the second argument is false.
            if (composerImpl.F(dirty and 1, (dirty and 0x93) != 146)) {
                val values = arrayOfNulls<ProvidedLocalValue>(2)
                val localTextStyle: CompositionLocalKey = TextStyleLocals.localTextStyle
                // The style obtained for localTextStyle is merged with textStyle, so values[1]
                // provides the merged style rather than textStyle alone.
                val mergedStyle = (composerImpl.y(localTextStyle) as TextStyleSpec).merge(textStyle)
                values[0] = ContentColorLocals.localContentColor.provides(ColorValue(contentColor))
                values[1] = localTextStyle.provides(mergedStyle)
                // Shifting right by 3 moves the content bits from 0x180 to 0x30, for example 0x100
                // becomes 0x20; the 0x70 mask keeps them, and 8 is ORed in.
                LocalProviders.provideValues(values, content, composerImpl, ((dirty shr 3) and 0x70) or 8)
            } else {
                composerImpl.z()
            }
            // When a scope is returned, a ContentColorTextStyleRestarter holding the same
            // arguments and the original changed value is stored in its d field.
            val scope: androidx.compose.runtime.i? = composerImpl.Y()
            if (scope != null) {
                scope.d = ContentColorTextStyleRestarter(contentColor, textStyle, content, changed)
            }
        }

        /**
         * Returns the line of [offset]; an offset on a line boundary goes to the previous line
         * when [upstream] is set, otherwise to the following one.
         */
        @JvmStatic
        fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
            // Offsets at or before 0 and at or past the text end are answered without asking the
            // Layout, so lineCount - 1 is returned for any offset from the text length upward.
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            var line = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            // An offset strictly inside its line belongs to that line whatever upstream is.
            if (lineStart != offset && lineEnd != offset) {
                return line
            }
            if (lineStart == offset) {
                if (upstream) {
                    line--
                }
            } else if (!upstream) {
                line++
            }
            return line
        }

        @JvmStatic
        fun requireSegment(value: Any?): ConcurrentLinkedSegment<*> {
            // Only the CLOSED marker gives this message; any other value, null included, must be a
            // segment or the cast throws.
            if (value === SegmentMarkers.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as ConcurrentLinkedSegment<*>
        }

        @JvmStatic
        fun lstarToArgb(lstar: Float): Int {
            // The ends are clamped first, so inputs below 1 give opaque black and above 99 give
            // opaque white.
            if (lstar < 1.0f) return Color.BLACK
            if (lstar > 99.0f) return Color.WHITE
            // Inverts CIE L* for a gray with no chroma, so the same cube is reused for X and Z.
            // Example: lstar 50 gives fy = 66/116 ≈ 0.569, cube ≈ 0.184, Y ≈ 18.42.
            val fy = (lstar + 16.0f) / 116.0f
            val yNormalized = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
            val fxCubed = fy * fy * fy
            val aboveEpsilon = fxCubed > 0.008856452f
            val xNormalized = if (aboveEpsilon) fxCubed else (fy * 116.0f - 16.0f) / 903.2963f
            val zNormalized = if (!aboveEpsilon) (fy * 116.0f - 16.0f) / 903.2963f else fxCubed
            val whitePoint = WHITE_POINT_D65
            return ColorSpaceUtils.argbFromXyz(
                xNormalized * whitePoint[0],
                yNormalized * whitePoint[1],
                zNormalized * whitePoint[2],
            )
        }

        @JvmStatic
        fun isClosed(value: Any?): Boolean = value === SegmentMarkers.CLOSED

        @JvmStatic
        fun <T> wrapArray(array: Array<T>): ArrayWrapper<T> = ArrayWrapper(array)

        /**
         * Converts an sRGB channel value (0..255) to its linear light value (0..100).
         */
        @JvmStatic
        fun linearizeSrgbChannel(channel: Int): Float {
            // Example: 255 gives 1.0, which the power curve keeps at 1, so 100; 10 gives about
            // 0.039, which is at or below 0.04045, so it is divided by 12.92, giving about 0.30.
            val c = channel / 255.0f
            return (if (c <= 0.04045f) c / 12.92f else Math.pow(((c + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()) * 100.0f
        }

        /** Sets the paint alpha from a fraction clamped to 0..1; NaN leaves the paint unchanged. */
        @JvmStatic
        fun setPaintAlpha(paint: TextPaint, alpha: Float) {
            // Example: 0.5 gives round(127.5) = 128; -1 clamps to 0 and 2 clamps to 255.
            if (!alpha.isNaN()) {
                var clamped = alpha
                if (clamped < 0.0f) {
                    clamped = 0.0f
                }
                paint.alpha = Math.round((if (clamped > 1.0f) 1.0f else clamped) * 255)
            }
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

        @JvmStatic
        fun showLongToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }

        /** Class name followed by the identity hash code in hex. */
        @JvmStatic
        fun identityString(value: Any): String =
            (if (value.javaClass.isAnonymousClass) value.javaClass.name else value.javaClass.simpleName) + "@" +
                String.format("%07x", System.identityHashCode(value))

        /**
         * Linear light luminance (0..100) of the mid-gray reference tone.
         */
        @JvmStatic
        fun midGrayLuminance(): Float = Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f

        /** Upper-cases ASCII letters only; returns [s] itself when it has no lower-case ASCII letter. */
        @JvmStatic
        fun toAsciiUpperCase(s: String): String {
            // Nothing is copied until the first lower-case ASCII letter; from there, that letter
            // and every later one are upper-cased.
            val length = s.length
            var index = 0
            while (index < length) {
                val charAt = s[index]
                if (charAt >= 'a' && charAt <= 'z') {
                    val chars = s.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'a' && c <= 'z') {
                            // Clearing bit 0x20 turns 'a' (0x61) into 'A' (0x41); characters
                            // outside a..z, including non-ASCII, are left alone.
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            // With no lower-case ASCII letter, the same String instance is returned, not a copy.
            return s
        }
    }

    /**
     * == calls equals and is null-safe, so two nulls are equivalent.
     */
    override fun equivalent(a: Any?, b: Any?): Boolean = a == b

    override fun toString(): String =
        when (kind) {
            6 -> "StructuralEqualityPolicy"
            else -> super.toString()
        }

    override fun get(): Any? {
        // Each branch reads FlagRegistry.flags before the flag call. Kind 8 narrows a long with
        // toInt, keeping only its low 32 bits, and every kind other than 7 and 8 takes the else
        // branch.
        when (kind) {
            7 -> {
                val registeredFlags: List<*> = FlagRegistry.flags
                return com.google.android.gms.internal.measurement.r0.b.zza().j()
            }
            8 -> {
                val registeredFlags: List<*> = FlagRegistry.flags
                return (com.google.android.gms.internal.measurement.s0.b.a.zza() as LongValueSource).getLongValue().toInt()
            }
            else -> {
                val registeredFlags: List<*> = FlagRegistry.flags
                return com.google.android.gms.internal.measurement.r0.b.zza().F().toInt()
            }
        }
    }
}

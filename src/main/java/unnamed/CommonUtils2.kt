/*
 * Groups unrelated static helpers in a companion: small integer and string arithmetic, a
 * block-buffered hash digest run through a HashEngine, keyframe parsers for animation JSON,
 * view-tree tag lookup, a duration formatter that is built lazily and cached, and a composable
 * text element. Each helper takes all its input as parameters. The exception is
 * getDurationFormatter, which stores its result in cachedDurationFormatter and returns that same
 * object on later calls. The class itself implements StartStopListener with empty callbacks and
 * FlagSupplier through get.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.JsonReader
import android.view.View
import android.view.ViewParent

import androidx.compose.material.TextKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.io.IOException
import java.util.ArrayList
import java.util.HashSet

import yiuo.mobile.tv.R

@ImmutableMarker
class CommonUtils2 : StartStopListener, FlagSupplier {
    companion object {
        @JvmField
        var cachedDurationFormatter: DurationFormatter? = null

        @JvmField
        val secondaryInstance: CommonUtils2 = CommonUtils2()

        @JvmField
        val defaultInstance: CommonUtils2 = CommonUtils2()

        @JvmStatic
        fun incrementCount(map: MutableMap<Int?, Int>, key: Int?) {
            if (map[key] == null) {
                map[key] = 0
            }
            val count = map[key]!!
            map[key] = count + 1
        }

        @JvmStatic
        fun digest(bytes: ByteArray, algorithm: HashAlgorithm): HashDigest {
            val engine = (algorithm.factory as NoArgFunction<*>).invoke() as HashEngine
            val total = bytes.size
            var remaining = total
            var offset = 0
            while (remaining > 0) {
                // Takes only as many bytes as fit in the buffer's free space; with 10 bytes
                // already buffered and 100 remaining, 54 are copied, which fills the block.
                val count = Math.min(64 - engine.bufferPosition, remaining)
                val position = engine.bufferPosition
                val buffer = engine.buffer
                val end = offset + count
                ArrayCopy.copyInto(bytes, position, offset, buffer, end)
                remaining -= count
                var newPosition = engine.bufferPosition + count
                engine.bufferPosition = newPosition
                // A full 64-byte block is processed as soon as the buffer fills up.
                if (newPosition >= 64) {
                    newPosition -= 64
                    engine.bufferPosition = newPosition
                    engine.processBlock(buffer)
                }
                offset = end
            }
            // The length is added only after all input has been buffered, so the padding below is
            // computed from the full message size in bytes.
            engine.byteCount += total.toLong()
            val messageLength = engine.byteCount
            val result = ByteArray(engine.digestLength)
            val padding = engine.padding(messageLength)
            var start = 0
            // Each pass fills the buffer from its current position up to 64 with the next padding
            // slice and processes it; position is then reset to 0, so later slices cover whole
            // blocks.
            while (start < padding.size) {
                val position = engine.bufferPosition
                val end = 64 - position + start
                val buffer = engine.buffer
                ArrayCopy.copyInto(padding, position, start, buffer, end)
                engine.processBlock(buffer)
                engine.bufferPosition = 0
                start = end
            }
            engine.writeDigest(result)
            engine.reset()
            return HashDigest(result)
        }

        @JvmStatic
        fun formatWithPadding(value: Int, length: Int): String {
            val string: String = kotlin.text.b.D(length, Math.abs(value).toString())
            if (value < 0) {
                return TextHelpers.concat("-", string)
            }
            return string
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseInteger(reader: JsonReader, composition: AnimationComposition): AnimatedInteger {
            return AnimatedInteger(1, KeyframesParser.parse(reader, composition, 1.0f, IntegerKeyframeParser.instance))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseFloat(reader: JsonReader, composition: AnimationComposition, scaled: Boolean): AnimatedFloat {
            return AnimatedFloat(
                1,
                KeyframesParser.parse(reader, composition, if (scaled) DisplayUtils.dpScale() else 1.0f, FloatKeyframeParser.instance)
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseColor(reader: JsonReader, composition: AnimationComposition): AnimatedColor {
            return AnimatedColor(1, KeyframesParser.parse(reader, composition, 1.0f, ViewTreeHelpers.colorKeyframeParser))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parsePoint(reader: JsonReader, composition: AnimationComposition): AnimatedPoint {
            return AnimatedPoint(
                1,
                KeyframesParser.parse(reader, composition, DisplayUtils.dpScale(), AnimationSpecFactory.pointKeyframeParser)
            )
        }

        @JvmStatic
        fun substringSafe(startIndex: Int, count: Int, str: String): String {
            var start: Int = startIndex
            var end: Int = count
            if (start < 0) {
                start += str.length
            }
            if (start > str.length) {
                start = str.length
            } else {
                if (start < 0) {
                    start = 0
                }
            }
            if (end >= 0) {
                end += start
            } else {
                end += str.length
            }
            if (end > str.length) {
                end = str.length
            } else {
                if (end < 0) {
                    end = 0
                }
            }
            if (end < start) {
                return ""
            }
            return str.substring(start, end)
        }

        @JvmStatic
        fun packFloats(f: Float, f2: Float): Long {
            // Puts f's raw float bits in the upper 32 bits and f2's in the lower 32, the layout
            // Velocity.packedValue decodes into x and y; the mask stops sign extension of f2's
            // bits from overwriting the upper half.
            return (f.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun setViewTreeOwner(view: View, owner: ModelStoreOwner?) {
            // Stores owner under the tag id that findViewTreeOwner reads; passing null clears it
            // on this view, so a later lookup moves on to the parents.
            view.setTag(R.id.view_tree_view_model_store_owner, owner)
        }

        @JvmStatic
        fun getResources2(composer: androidx.compose.runtime.a): Resources {
            composer.y(AndroidCompositionLocals_androidKt.a_4)
            val context = composer.y(AndroidCompositionLocals_androidKt.b) as Context
            return context.resources
        }

        @JvmStatic
        fun findViewTreeOwner(view: View): ModelStoreOwner? {
            var current: View? = view
            while (current != null) {
                val tag: Any? = current.getTag(R.id.view_tree_view_model_store_owner)
                val owner: ModelStoreOwner? = if (tag is ModelStoreOwner) tag else null
                if (owner != null) {
                    return owner
                }
                val parent: ViewParent? = ViewTreeHelpers.parentOf(current)
                current = if (parent is View) parent else null
            }
            return null
        }

        @JvmStatic
        fun clampToArray(value: Float, values: FloatArray, index: Int): Int {
            var clamped = 0f
            // The negated comparison lets a NaN input through: it stays NaN, fails the tolerance
            // check and is stored as NaN with result 0.
            if (!(value < 0f)) {
                clamped = value
            }
            if (clamped > 1.0f) {
                clamped = 1.0f
            }
            // Values noticeably outside [0, 1] are stored as NaN.
            if (Math.abs(clamped - value) > 1.05E-6f) {
                clamped = Float.NaN
            }
            values[index] = clamped
            return if (!clamped.isNaN()) 1 else 0
        }

        @JvmStatic
        fun getDurationFormatter(): DurationFormatter? {
            if (cachedDurationFormatter == null) {
                val builder = DurationFormatterBuilder()
                builder.minPrintedDigits = 1
                builder.printZeroSetting = 2
                builder.maxParsedDigits = 10
                val pairs = builder.elementPairs
                if (pairs == null) {
                    builder.elementPairs = ArrayList()
                } else {
                    pairs.clear()
                }
                builder.notPrinter = false
                builder.notParser = false
                // Ten slots are allocated, which covers the field indices 0 through 9 appended
                // below.
                builder.fieldFormatters = arrayOfNulls<DurationFormatterBuilder.FieldFormatter>(10)
                val literal = DurationFormatterBuilder.Literal()
                builder.append(literal, literal)
                builder.appendField(0)
                builder.appendSuffix("Y")
                builder.appendField(1)
                builder.appendSuffix("M")
                builder.appendField(2)
                builder.appendSuffix("W")
                builder.appendField(3)
                builder.appendSuffix("D")

                // Separator between the date and the time fields.
                val elementPairs = builder.elementPairs
                var list: MutableList<Any?> = elementPairs
                if (elementPairs.size != 0) {
                    // Elements are stored as printer/parser pairs, so the search steps back two
                    // entries at a time to find the last Separator. If one is found, only the
                    // elements after it are folded into the new separator; otherwise all of them
                    // are.
                    var size = elementPairs.size
                    var lastSeparator: DurationFormatterBuilder.Separator? = null
                    while (true) {
                        val index = size - 1
                        if (index < 0) {
                            lastSeparator = null
                            break
                        }
                        if (elementPairs[index] is DurationFormatterBuilder.Separator) {
                            lastSeparator = elementPairs[index] as DurationFormatterBuilder.Separator
                            list = elementPairs.subList(size, elementPairs.size)
                            break
                        }
                        size -= 2
                    }
                    // A separator directly after another separator leaves nothing between them,
                    // which is rejected.
                    if (lastSeparator != null && list.size == 0) {
                        throw IllegalStateException("Cannot have two adjacent separators")
                    }
                    val composite = DurationFormatterBuilder.createComposite(list)
                    // Clearing the subList view removes those elements from elementPairs itself;
                    // the separator is then added twice to keep the printer/parser pairing.
                    list.clear()
                    val separator = DurationFormatterBuilder.Separator(
                        composite[0] as DurationPrinter,
                        composite[1] as DurationParser
                    )
                    list.add(separator)
                    list.add(separator)
                } else {
                    val empty = DurationFormatterBuilder.Literal.EMPTY
                    val separator = DurationFormatterBuilder.Separator(empty, empty)
                    builder.append(separator, separator)
                }

                builder.appendField(4)
                builder.appendSuffix("H")
                builder.appendField(5)
                builder.appendSuffix("M")
                builder.appendField(9)
                builder.appendSuffix("S")
                val formatter = DurationFormatterBuilder.toFormatter(builder.elementPairs, builder.notPrinter, builder.notParser)
                // For each field formatter, the suffixes of all other non-null formatters are
                // collected and passed to its own suffix's finish.
                for (fieldFormatter in builder.fieldFormatters) {
                    if (fieldFormatter != null) {
                        val formatters = builder.fieldFormatters
                        val prefixes = HashSet<Any?>()
                        val suffixes = HashSet<Any?>()
                        for (other in formatters) {
                            if (other != null && fieldFormatter != other) {
                                prefixes.add(null)
                                suffixes.add(other.suffix)
                            }
                        }
                        val suffix = fieldFormatter.suffix
                        if (suffix != null) {
                            suffix.finish(suffixes)
                        }
                    }
                }
                builder.fieldFormatters = builder.fieldFormatters.clone()
                cachedDurationFormatter = formatter
            }
            return cachedDurationFormatter
        }

        @JvmStatic
        fun floorModInt(x: Int, m: Int): Int {
            val r: Int = x % m
            if (r < 0) {
                return r + m
            }
            return r
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun floorModDouble(modulus: Int, value: Double): Int {
            val divisor: Double = modulus.toDouble()
            var ret = value % divisor
            if (ret < 0.0) {
                ret += divisor
            }
            return if (ret < 0.0) Math.floor(ret).toInt() else ret.toInt()
        }

        @JvmStatic
        fun StyledText(text: String, composer: androidx.compose.runtime.a, changed: Int) {
            val composerImpl = composer.r(1638848084)
            val dirty: Int
            if ((changed and 14) == 0) {
                dirty = (if (composerImpl.N(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 11) == 2 && composerImpl.u()) {
                composerImpl.z()
            } else {
                val textSize: Long = ThemeResources.textSize(R.attr.textSizeP2, composerImpl)
                val font: ThemeFontFamily = ThemeResources.font(R.attr.fontRegular, composerImpl)
                val color: Long = ThemeResources.color(R.attr.foregroundPrimary, composerImpl)
                TextKt.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTextStyle(color, textSize, font, 0, 0L, 16777180), composerImpl, dirty and 0xe, 0, 65534
                )
            }
            // When a recompose scope exists, it receives a StyledTextRecompose holding the same
            // text and changed flags.
            val recomposeScope = composerImpl.Y()
            if (recomposeScope != null) {
                recomposeScope.d = StyledTextRecompose(text, changed)
            }
        }
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun get(): Any? {
        // Returns e() of the object given by zza on the measurement class.
        val flags = MeasurementFlags.all
        return com.google.android.gms.internal.measurement.r0.b.zza().e()
    }
}

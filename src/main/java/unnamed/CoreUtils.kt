/*
 * Groups shared helpers: bit-level number and byte routines, a 16-byte tag computed from a 32-byte
 * key, JSON error builders that shorten long input, range-checked system properties, capacity
 * growth and argument checks, a contrast ratio for composited colors, and Koin scope lookup. A
 * CoreUtils instance also serves font loading. It tries a weight-suffixed family name and falls
 * back to the bare name when the platform returns a default typeface, and both font paths end in
 * the top-level createTypeface. The constructor's kind matters only in zza.
 */
package unnamed

import android.content.ComponentCallbacks
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The kind value picks the branch in zza; the shared instances below fix kind at 2, 3 and 4.
 */
internal open class CoreUtils(private val kind: Int) : SerialEncoder, Marker, FieldWriter2,
    InKeyword {
    companion object {
        private const val kindTwo = 2
        private const val kindThree = 3
        private const val kindFour = 4

        /**
         * One zero-length array that callers can share instead of allocating a new empty array
         * each time.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Element> = emptyArray()

        @JvmField
        val kindTwoInstance = CoreUtils(kindTwo)

        @JvmField
        val kindThreeInstance = CoreUtils(kindThree)

        @JvmField
        val kindFourInstance = CoreUtils(kindFour)

        /**
         * Math.getExponent returns 1024 for NaN and both infinities, so this is false only for
         * those and true for zero and subnormal values, which report -1023.
         */
        internal fun Double.isNormal(): Boolean = Math.getExponent(this) <= 1023

        /**
         * Returns the unsigned integer significand. For example, 1.0 has a zero stored fraction
         * and returns 2^52, while zero and subnormals (exponent -1023) return the fraction shifted
         * left by one instead of gaining the implicit bit. NaN and infinities throw
         * IllegalArgumentException.
         */
        internal fun Double.significand(): Long {
            require(isNormal()) { "not a normal value" }
            val exponent = Math.getExponent(this)
            val bits = toRawBits()
            val mantissa = bits and 0xf_ffff_ffff_ffffL
            return if (exponent == -1023) mantissa shl 1 else mantissa or 0x10_0000_0000_0000L
        }

        /**
         * Reads four bytes from pos as an unsigned little-endian 32-bit value. Masking each byte
         * with 0xff stops sign extension, so bytes 01 00 00 80 give 0x80000001 (2147483649). pos +
         * 3 must lie inside b.
         */
        internal fun readUnsignedIntLE(
            pos: Int,
            b: ByteArray,
        ): Long =
            (
                b[pos].toLong() and 0xff or
                    (b[pos + 1].toLong() and 0xff shl 8) or
                    (b[pos + 2].toLong() and 0xff shl 16) or
                    (b[pos + 3].toLong() and 0xff shl 24)
            ) and 0xffffffff

        // Shortens long input to the part around the offset, or to its end for an offset of -1
        internal fun abbreviateAround(
            sequence: CharSequence,
            offset: Int,
        ): CharSequence {
            // Inputs under 200 characters are returned whole, whatever the offset.
            if (sequence.length < 200) {
                return sequence
            }
            if (offset == -1) {
                // Keeps the last 60 characters, so a 250-character input becomes "....." plus
                // characters 190 to 249.
                val start = sequence.length - 60
                if (start <= 0) {
                    return sequence
                }
                return "....." + sequence.subSequence(start, sequence.length).toString()
            }
            // Keeps up to 30 characters on each side of the offset. Offset 100 in a 300-character
            // input yields "....." + characters 70..129 + ".....", while offset 10 drops the
            // leading marker and starts at 0.
            val start = offset - 30
            val end = offset + 30
            val prefix = if (start <= 0) "" else "....."
            val suffix = if (end >= sequence.length) "" else "....."
            return prefix +
                sequence.subSequence(start.coerceAtLeast(0), end.coerceAtMost(sequence.length)).toString() +
                suffix
        }

        /**
         * A missing property and a SecurityException both yield defaultValue, which is not
         * range-checked. A value that does not parse as a Long, or lies outside
         * minValue..maxValue, throws IllegalStateException through error.
         */
        internal fun systemProp(
            propertyName: String,
            defaultValue: Long,
            minValue: Long,
            maxValue: Long,
        ): Long {
            SystemPropertyDefaults.value
            val value =
                try {
                    System.getProperty(propertyName)
                } catch (e: SecurityException) {
                    null
                } ?: return defaultValue
            val parsed =
                value.toLongOrNull()
                    ?: error("System property '$propertyName' has unrecognized value '$value'")
            if (parsed !in minValue..maxValue) {
                error("System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'")
            }
            return parsed
        }

        /**
         * Delegates to the Long version with bounds defaulting to 1..Int.MAX_VALUE. Because the
         * bounds come from Int values, a value that passes the range check converts back with
         * toInt unchanged.
         */
        internal fun systemProp(
            propertyName: String,
            defaultValue: Int,
            minValue: Int = 1,
            maxValue: Int = Int.MAX_VALUE,
        ): Int = systemProp(propertyName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

        /**
         * Used when a NaN or infinite number is read; fail returns Nothing, so control never comes
         * back here.
         */
        internal fun JsonTokenReader.throwSpecialFloatError(value: Number): Nothing {
            fail(
                message = "Unexpected special floating-point value $value" +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification",
                hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'",
            )
        }

        // Rounds to one decimal place
        internal fun formatToOneDecimal(value: Float): String {
            // NaN and infinities are handled first because scaling them and calling toInt would
            // turn NaN into 0 and clamp infinities.
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                return if (value < 0f) "-Infinity" else "Infinity"
            }
            // decimals is always 1, so the multiplier is 10. For 2.36 the value scales to 23.6 and
            // truncates to 23; the leftover 0.6 is at least 0.5, so 24 is divided back to give
            // "2.4".
            val decimals = maxOf(1, 0)
            val multiplier = 10f.pow(decimals)
            val scaled = value * multiplier
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / multiplier
            return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
        }

        /**
         * With offset -1 the message gets no "at offset" prefix, and the output is cut to its last
         * 60 characters once it reaches 200.
         */
        internal fun Number.decodingSpecialFloatError(
            key: String,
            output: String,
        ): JsonDecodingException =
            unexpectedTokenError(
                -1,
                "Unexpected special floating-point value $this with key $key. " +
                    "By default, non-finite floating point values are prohibited because they do not conform " +
                    "JSON specification. It is possible to deserialize them using 'JsonBuilder." +
                    "allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateAround(
                        output,
                        -1,
                    )}",
            )

        /**
         * Same text as the decoding variant, but returned as a JsonEncodingException with the
         * output shortened the same way.
         */
        internal fun Number.encodingSpecialFloatError(output: String): JsonEncodingException =
            JsonEncodingException(
                "Unexpected special floating-point value $this. " +
                    "By default, non-finite floating point values are prohibited because they do not conform " +
                    "JSON specification. It is possible to deserialize them using 'JsonBuilder." +
                    "allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateAround(
                        output,
                        -1,
                    )}",
            )

        /**
         * Names the descriptor's serialName and kind so the message shows which type was used as a
         * map key.
         */
        internal fun SerialDescriptor.nonPrimitiveMapKeyError(): JsonEncodingException =
            JsonEncodingException(
                "Value of type '${serialName}' can't be used in JSON as a key in the map. " +
                    "It should have either primitive or enum kind, but its kind is '${kind}'.\n" +
                    "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, " +
                    "key2, value2,...] arrays.",
            )

        internal fun unexpectedTokenError(
            offset: Int,
            message: String,
        ): JsonDecodingException {
            // A negative offset, such as the -1 used above, leaves the message without the
            // position prefix.
            val text = if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message
            return JsonDecodingException(text)
        }

        /**
         * The input is shortened to about 30 characters on each side of offset before being
         * appended.
         */
        internal fun jsonInputError(
            message: String,
            input: CharSequence,
            offset: Int,
        ): JsonDecodingException =
            unexpectedTokenError(offset, message + "\nJSON input: " + abbreviateAround(input, offset))

        internal fun logger(name: String): Logger = LoggerFactory.getLogger(name)

        /**
         * The overlay at the given alpha is laid over background to form the surface, and content
         * is laid over that surface. Then 0.05 is added to each relative luminance and the larger
         * is divided by the smaller. The result runs from 1 for equal luminance up to 21; white
         * content on a black surface gives 1.05 / 0.05.
         */
        internal fun calculateContrastRatio(
            overlay: Color,
            content: Color,
            background: Color,
            alpha: Float,
        ): Float {
            val surface = overlay.copy(alpha = alpha).compositeOver(background)
            val contentLuminance = content.compositeOver(surface).luminance() + 0.05f
            val surfaceLuminance = surface.luminance() + 0.05f
            return max(contentLuminance, surfaceLuminance) / min(contentLuminance, surfaceLuminance)
        }

        /**
         * A false condition throws IllegalArgumentException carrying message; the message comes
         * before the condition in the parameter list.
         */
        internal fun checkArgument(
            message: String,
            condition: Boolean,
        ) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Any negative value throws IllegalArgumentException with no message; zero passes.
         */
        internal fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * A null reference throws NullPointerException carrying the given message.
         */
        internal fun checkNotNullWithMessage(
            message: String,
            reference: Any?,
        ) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Returns a capacity of at least minCapacity, growing oldCapacity by about half plus one.
         * A negative minCapacity is taken as an Int overflow of the requested size and throws.
         */
        internal fun newCapacity(
            oldCapacity: Int,
            minCapacity: Int,
        ): Int {
            if (minCapacity < 0) {
                throw IllegalArgumentException("cannot store more than MAX_VALUE elements")
            }
            if (minCapacity <= oldCapacity) {
                return oldCapacity
            }
            // Old 10 and min 12 gives 10 + 5 + 1 = 16. Old 10 and min 40 also gives 16, which is
            // too small, so the next power of two at or above 40 is used: highestOneBit(39) is 32,
            // doubled to 64.
            var desired = oldCapacity + (oldCapacity shr 1) + 1
            if (desired < minCapacity) {
                val bit = Integer.highestOneBit(minCapacity - 1)
                desired = bit + bit
            }
            // Doubling a bit of 2^30 overflows to a negative number, which is capped at
            // Int.MAX_VALUE.
            return if (desired < 0) {
                Int.MAX_VALUE
            } else {
                desired
            }
        }

        /**
         * Writes the low 32 bits of long at pos..pos+3, least significant byte first, mirroring
         * readUnsignedIntLE. For example, 0x01020304 becomes 04 03 02 01, and higher bits are
         * dropped.
         */
        internal fun writeLittleEndianInt(
            dst: ByteArray,
            pos: Int,
            long: Long,
        ) {
            var long = long
            repeat(4) { index ->
                dst[pos + index] = (long and 0xFF).toByte()
                long = long shr 8
            }
        }

        /**
         * Computes a Poly1305 tag. Key bytes 0..15 form the multiplier r, and each 16-byte block
         * updates h = (h + block) * r modulo 2^130 - 5. Key bytes 16..31 are then added to the
         * reduced h modulo 2^128. All arithmetic uses five 26-bit limbs held in Long values. An
         * empty message skips the loop, so its tag equals key bytes 16..31.
         */
        internal fun computePoly1305(
            key: ByteArray,
            message: ByteArray,
        ): ByteArray {
            // Any other key size throws IllegalArgumentException; the message may be any length,
            // including zero.
            require(key.size == 32) { "The key length in bytes must be 32." }
            // The five reads at byte offsets 0, 3, 6, 9 and 12, shifted right by 0, 2, 4, 6 and 8
            // bits, start the limbs at bits 0, 26, 52, 78 and 104 of r.
            val key0 =
                readUnsignedIntLE(
                    0,
                    key,
                )
            val key1 =
                (
                    readUnsignedIntLE(
                        3,
                        key,
                    ) shr 2
                )
            val key2 =
                (
                    readUnsignedIntLE(
                        6,
                        key,
                    ) shr 4
                )
            val key3 =
                (
                    readUnsignedIntLE(
                        9,
                        key,
                    ) shr 6
                )
            val key4 =
                (
                    readUnsignedIntLE(
                        12,
                        key,
                    ) shr 8
                )
            // The masks cut limbs 0 to 3 to 26 bits and limb 4 to 20 bits, and also clear further
            // bits of r in fixed positions.
            val rs0: Long = key0 and 0x3ffffff
            val rs1: Long = key1 and 0x3ffff03
            val rs2: Long = key2 and 0x3ffc0ff
            val rs3: Long = key3 and 0x3f03fff
            val rs4: Long = key4 and 0x00fffff
            // Because 2^130 is congruent to 5 modulo 2^130 - 5, any product part landing at limb 5
            // or above wraps to the lower limbs multiplied by 5. Precomputing these keeps that
            // multiply out of the loop.
            val rx5: Long = rs1 * 5
            val rx6: Long = rs2 * 5
            val rx7: Long = rs3 * 5
            val rx8: Long = rs4 * 5
            var s0: Long = 0
            var s1: Long = 0
            var s2: Long = 0
            var s3: Long = 0
            var s4: Long = 0
            // Holds up to 16 message bytes plus the 1 byte appended after them.
            val buf = ByteArray(17)
            // s0 == h0, s1 == h1, etc. rs == r limbs, rx == r limbs times 5
            var offset = 0
            while (offset < message.size) {
                val len = min(16, message.size - offset)
                message.copyInto(
                    buf,
                    0,
                    offset,
                    offset + len,
                )
                // The 1 byte marks the end of the block's data. For a short block the rest of buf
                // is zeroed so bytes from the previous block do not carry over; a 20-byte message
                // ends with a 4-byte block where buf[4] is 1 and buf[5..16] are 0.
                buf[len] = 1
                if (len != 16) {
                    buf.fill(0, len + 1)
                }
                // Adds the block to h as five 26-bit limbs, taken at the same offsets as r's.
                s0 += readUnsignedIntLE(
                    0,
                    buf,
                ) and 0x3ffffff
                s1 += readUnsignedIntLE(
                    3,
                    buf,
                ) shr 2 and 0x3ffffff
                s2 += readUnsignedIntLE(
                    6,
                    buf,
                ) shr 4 and 0x3ffffff
                s3 += readUnsignedIntLE(
                    9,
                    buf,
                ) shr 6 and 0x3ffffff
                // buf[16] is 1 only after a full 16-byte block. Shifted by 24 within limb 4, it
                // sets bit 128; a short block's marker already sits inside the first 16 bytes.
                s4 += readUnsignedIntLE(
                    12,
                    buf,
                ) shr 8 and 0x3ffffff or (buf[16].toLong() shl 24)
                // Schoolbook product of h and r, with the parts above limb 4 folded back through
                // the times-5 limbs so the result stays in five limbs.
                val p0 = s0 * rs0 + s1 * rx8 + s2 * rx7 + s3 * rx6 + s4 * rx5
                val p1 = s0 * rs1 + s1 * rs0 + s2 * rx8 + s3 * rx7 + s4 * rx6
                val p2 = s0 * rs2 + s1 * rs1 + s2 * rs0 + s3 * rx8 + s4 * rx7
                val p3 = s0 * rs3 + s1 * rs2 + s2 * rs1 + s3 * rs0 + s4 * rx8
                val p4 = s0 * rs4 + s1 * rs3 + s2 * rs2 + s3 * rs1 + s4 * rs0
                // Carries each limb's bits above 26 into the next, and the carry out of limb 4
                // re-enters limb 0 multiplied by 5. This keeps the limbs small for the next
                // block's products.
                var u = p0 shr 26
                s0 = p0 and 0x3ffffff
                val p11 = p1 + u
                u = p11 shr 26
                s1 = p11 and 0x3ffffff
                val p21 = p2 + u
                u = p21 shr 26
                s2 = p21 and 0x3ffffff
                val p31 = p3 + u
                u = p31 shr 26
                s3 = p31 and 0x3ffffff
                val p41 = p4 + u
                u = p41 shr 26
                s4 = p41 and 0x3ffffff
                s0 += u * 5
                u = s0 shr 26
                s0 = s0 and 0x3ffffff
                s1 += u
                offset += 16
            }
            // After the last block, a full carry chain brings the limbs back to 26 bits each
            // before the final comparison.
            var u = s1 shr 26
            s1 = s1 and 0x3ffffff
            s2 += u
            u = s2 shr 26
            s2 = s2 and 0x3ffffff
            s3 += u
            u = s3 shr 26
            s3 = s3 and 0x3ffffff
            s4 += u
            u = s4 shr 26
            s4 = s4 and 0x3ffffff
            s0 += u * 5
            u = s0 shr 26
            s0 = s0 and 0x3ffffff
            s1 += u
            // we carry on to do the conditional subtraction of 2^130-5 without branches
            var g0 = s0 + 5
            u = g0 shr 26
            g0 = g0 and 0x3ffffff
            var g1 = s1 + u
            u = g1 shr 26
            g1 = g1 and 0x3ffffff
            var g2 = s2 + u
            u = g2 shr 26
            g2 = g2 and 0x3ffffff
            var g3 = s3 + u
            u = g3 shr 26
            g3 = g3 and 0x3ffffff
            val g4 = s4 + u - 0x4000000
            // if g4 < 0, then we are below 2^130-5 and we want to use the unmodified s
            // else, we are above and we want to use g
            // 11111111 11111111 11111111 11111111 -> s
            // 00000000 00000000 00000000 00000000 -> g
            val mask: Long = g4 shr 63
            val ncMask: Long = mask.inv()
            // Each limb takes h where mask is all ones and g where it is zero.
            s0 = s0 and mask or
                (g0 and ncMask)
            s1 = s1 and mask or
                (g1 and ncMask)
            s2 = s2 and mask or
                (g2 and ncMask)
            s3 = s3 and mask or
                (g3 and ncMask)
            s4 = s4 and mask or
                (g4 and ncMask)
            val key5 =
                readUnsignedIntLE(
                    16,
                    key,
                )
            // The limbs are regrouped into four 32-bit words at bit offsets 0, 32, 64 and 96, and
            // the matching key words from bytes 16..31 are added. Each word's overflow above 32
            // bits is carried into the next through shr 32.
            val f0 = key5 + ((s0 or (s1 shl 26)) and 0xffffffff)
            val key6 =
                readUnsignedIntLE(
                    20,
                    key,
                )
            val f1 = key6 + ((s1 shr 6 or (s2 shl 20)) and 0xffffffff) + (f0 shr 32)
            val key7 =
                readUnsignedIntLE(
                    24,
                    key,
                )
            val f2 = key7 + ((s2 shr 12 or (s3 shl 14)) and 0xffffffff) + (f1 shr 32)
            val key8 =
                readUnsignedIntLE(
                    28,
                    key,
                )
            // The last word is masked to 32 bits, dropping the final carry and any bits of h above
            // 128, so the sum is taken modulo 2^128.
            val f3 = (key8 + ((s3 shr 18 or (s4 shl 8)) and 0xffffffff) + (f2 shr 32)) and 0xffffffff
            // The four words are written little-endian to form the 16-byte tag.
            val result = ByteArray(16)
            writeLittleEndianInt(
                result,
                0,
                f0 and 0xffffffff,
            )
            writeLittleEndianInt(
                result,
                4,
                f1 and 0xffffffff,
            )
            writeLittleEndianInt(
                result,
                8,
                f2 and 0xffffffff,
            )
            writeLittleEndianInt(
                result,
                12,
                f3,
            )
            return result
        }

        internal fun isSameValue(
            first: Int,
            second: Int,
        ): Boolean = first == second

        /**
         * The checks run in the order shown, so a component matching several of these types gets
         * its scope from the first matching branch. Anything else uses the root scope of the
         * global Koin context.
         */
        internal fun ComponentCallbacks.resolveScope(): Scope =
            when (this) {
                is AndroidScopeComponent -> scope
                is KoinScopeComponent -> scope
                is KoinComponent -> getKoin().scopeRegistry.rootScope
                else -> GlobalContext.get().scopeRegistry.rootScope
            }

        /**
         * Reports a position one before the reader's current position.
         */
        internal fun JsonTokenReader.throwTrailingCommaError(entity: String): Nothing {
            fail(
                position = position - 1,
                message = "Trailing comma before the end of JSON $entity",
                hint = "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.",
            )
        }

        internal fun JsonTokenReader.throwObjectTrailingCommaError(): Nothing {
            throwTrailingCommaError("object")
        }
    }

    /**
     * Adds a suffix by weight / 100: 0 or 1 gives "-thin", 2 or 3 "-light", 5 "-medium", and 8 to
     * 10 "-black", while 4, 6 and 7 add none. So weight 300 looks up name + "-light" and weight
     * 700 the bare name. Weights of 1100 and above match no branch and keep the bare name.
     */
    override fun loadTypefaceFromSource(
        fontSource: FontFamilyInfo,
        weight: FontWeight,
        style: Int,
    ): Typeface? {
        var family = fontSource.name
        when (weight.weight / 100) {
            0, 1 -> family += "-thin"
            in 2..3 -> family += "-light"
            in 4..4 -> Unit
            in 5..5 -> family += "-medium"
            in 6..7 -> Unit
            in 8..10 -> family += "-black"
        }

        // The name is empty only when fontSource.name is empty and no suffix was added.
        if (family.isNotEmpty()) {
            val loadedTypeface = createTypeface(family, weight, style)
            // If the suffixed family resolved to the same typeface as the platform default for
            // this weight and style, or as the unnamed createTypeface result, it is treated as
            // unavailable.
            if (loadedTypeface == Typeface.create(Typeface.DEFAULT, TypefaceLoader.typefaceStyle(weight, style)) ||
                loadedTypeface == createTypeface(null, weight, style)
            ) {
                // The loaded typeface equals a default one, so use the family name as given instead.
                return createTypeface(fontSource.name, weight, style)
            }
            return loadedTypeface
        }
        // Using createTypeface with an empty string or null will apply FontWeight or style
        // to the DEFAULT font
        return createTypeface(fontSource.name, weight, style)
    }

    /**
     * kind 2 takes the first branch; any other kind, including the 3 and 4 instances, takes the
     * second. Each branch reads MeasurementFlags.list before its call chain.
     */
    override fun zza(): Any {
        return when (kind) {
            kindTwo -> {
                MeasurementFlags.list
                com.google.android.gms.internal.measurement.r0.b
                    .zza()
                    .t()
            }
            else -> {
                MeasurementFlags.list
                com.google.android.gms.internal.measurement.b1.b
                    .zza()
                    .zza()
            }
        }
    }

    /**
     * A null name makes createTypeface return a default typeface for the weight and style.
     */
    override fun loadTypeface(
        weight: FontWeight,
        style: Int,
    ): Typeface = createTypeface(name = null, weight, style)
}

/**
 * Returns a system typeface for the name, weight and style, treating an empty name like null.
 */
internal fun createTypeface(
    name: String?,
    weight: FontWeight,
    style: Int,
): Typeface {
    // Normal style and weight without a family name map to the default typeface.
    val shouldCreateFromStyle =
        FontStyle.isSameStyle(style, 0) &&
            weight == FontWeight.NORMAL &&
            (name == null || name.isEmpty())
    // Only this combination returns Typeface.DEFAULT as is; every other one goes through
    // TypefaceLoader.typefaceStyle.
    return if (shouldCreateFromStyle) {
        Typeface.DEFAULT
    } else {
        val typefaceStyle =
            TypefaceLoader.typefaceStyle(weight, style)
        if (!name.isNullOrEmpty()) {
            Typeface.create(name, typefaceStyle)
        } else {
            Typeface.defaultFromStyle(typefaceStyle)
        }
    }
}

/*
 * Gathers unrelated helpers under one class whose instances serve as an equivalence policy that
 * never reports equality and as a value supplier. The companion holds attribute id arrays for
 * vector drawable elements, helpers for a sorted array set kept in parallel hashes and array
 * fields, and helpers for a compact chained hash table built by createHashTable, read and written
 * through tableGet and tableSet, and unlinked by removeEntry. Other helpers quote identifiers,
 * fold rendered type pairs, build Rect values, map strings and overflow codes to names, and route
 * exceptions from undelivered-element handlers.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Rect
import dk.torletro.content.utils.OutputContentType
import java.util.Collections
import java.util.ConcurrentModificationException
import kotlinx.coroutines.internal.UndeliveredElementException

@TypeMarker
class ContentTypeConverter(@JvmField val mode: Int) : EquivalencePolicy, MeasurementFlagSource, ValueSupplier {

    /**
     * Reports any two values as not equivalent, even the same reference or two nulls.
     */
    override fun equivalent(a: Any?, b: Any?): Boolean {
        return false
    }

    /**
     * Only mode 5 has a readable name; every other mode prints the default Any.toString form.
     */
    override fun toString(): String {
        return when (mode) {
            5 -> "NeverEqualPolicy"
            else -> super.toString()
        }
    }

    /**
     * Returns the Int produced by r0.b.zza().m(), boxed as Any.
     */
    override fun get(): Any {
        val flags = MeasurementFlags.list
        return com.google.android.gms.internal.measurement.r0.b.zza().m().toInt()
    }

    companion object {
        /**
         * Attribute ids in a fixed order, name at index 0 through viewportHeight at 8; the same
         * holds for the three arrays below, so reordering shifts the index of every later entry.
         */
        @JvmField
        val VECTOR_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
            android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight
        )

        @JvmField
        val GROUP_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX, android.R.attr.translateY
        )

        @JvmField
        val PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType
        )

        @JvmField
        val CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        @JvmField
        val NEVER_EQUAL = ContentTypeConverter(5)

        @JvmField
        val MODE_6_INSTANCE = ContentTypeConverter(6)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val MODE_9_INSTANCE = ContentTypeConverter(9)

        @JvmField
        val MODE_10_INSTANCE = ContentTypeConverter(10)

        /**
         * Replaces both backing arrays with fresh ones of the same length without copying, so old
         * hashes and elements are dropped. Equal lengths for hashes and array are what indexOf
         * relies on.
         */
        @JvmStatic
        fun allocArrays(set: HashedArraySet, size: Int) {
            set.hashes = IntArray(size)
            set.array = arrayOfNulls<Any>(size)
        }

        /**
         * Runs the handler once and, instead of throwing, hands any resulting
         * UndeliveredElementException to CoroutineExceptionHandling.handle with the given context.
         */
        @JvmStatic
        fun invokeUndeliveredHandler(handler: ElementCallback, element: Any?, context: kotlin.coroutines.d) {
            val exception = invokeUndeliveredHandlerCatching(handler, element, null)
            if (exception != null) {
                CoroutineExceptionHandling.handle(exception, context)
            }
        }

        /**
         * Gathers several handler failures into one exception. If the handler succeeds, the
         * incoming exception, possibly null, comes back unchanged. If it throws and there is no
         * incoming exception, or the incoming exception's cause is that same throwable, a new
         * wrapper is returned. Otherwise the throwable is attached through
         * ExceptionSuppression.add and the incoming exception is returned.
         */
        @JvmStatic
        fun invokeUndeliveredHandlerCatching(
            handler: ElementCallback,
            element: Any?,
            exception: UndeliveredElementException?
        ): UndeliveredElementException? {
            try {
                handler.invoke(element)
            } catch (e: Throwable) {
                if (exception == null || exception.cause === e) {
                    return UndeliveredElementException("Exception in undelivered element handler for $element", e)
                }
                ExceptionSuppression.add(exception, e)
            }
            return exception
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun encodeApplicationId(applicationId: String?): String {
            if (applicationId == null) {
                throw IllegalArgumentException("applicationId cannot be null")
            }
            return ApplicationIdentifier.encode(ApplicationIdentifier(applicationId, null))
        }

        // The smallest element type that can hold every bucket index is used for the table
        @JvmStatic
        fun createHashTable(buckets: Int): Any {
            // Accepts only powers of two from 2 to 2^30. highestOneBit returns its input only when
            // a single bit is set, so 64 passes while 96 and 1 fail.
            if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $buckets")
            }
            // 256 buckets give a ByteArray, 512 a ShortArray, and 131072 an IntArray; tableGet and
            // tableSet dispatch on that same array type.
            if (buckets <= 256) {
                return ByteArray(buckets)
            }
            if (buckets <= 65536) {
                return ShortArray(buckets)
            }
            return IntArray(buckets)
        }

        @JvmStatic
        fun overflowEquals(value: Int, other: Int): Boolean {
            return value == other
        }

        /**
         * Invokes the platform method reflectively as a static call. Any failure, such as a
         * missing class or method or a throwing call, yields an empty set rather than an
         * exception.
         */
        @SuppressLint("BanUncheckedReflection")
        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null)
                if (result == null) {
                    return Collections.emptySet<Any>()
                }
                val set = result as Set<*>
                // Only a set made entirely of code point arrays is usable
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        /**
         * Looks up key where hashes is sorted ascending over the first size slots, returning the
         * slot index or a negative value. Example: with hashes [3,5,5,5,9], hash 5 and an absent
         * key, the forward scan stops at 4 and the backward scan runs past the 5s. The result is
         * inv(4) = -5, so insertion goes just after the run of equal hashes. An empty set returns
         * -1.
         */
        @JvmStatic
        fun indexOf(set: HashedArraySet, key: Any?, hash: Int): Int {
            val size = set.size
            if (size == 0) {
                return -1
            }
            var index: Int
            try {
                index = ArraySearch.binarySearch(set.size, hash, set.hashes)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            if (index < 0) {
                return index
            }
            if (key == set.array[index]) {
                return index
            }
            // Search forward and backward among entries sharing the same hash
            var end = index + 1
            while (end < size && set.hashes[end] == hash) {
                if (key == set.array[end]) {
                    return end
                }
                end++
            }
            // The backward scan leaves end alone, so end still marks the slot after the run of
            // equal hashes.
            index--
            while (index >= 0 && set.hashes[index] == hash) {
                if (key == set.array[index]) {
                    return index
                }
                index--
            }
            return end.inv()
        }

        /**
         * Takes the bits of suffix where mask is set and the bits of prefix elsewhere: prefix
         * 0xAB, suffix 0x05 and mask 0x0F give 0xA5.
         */
        @JvmStatic
        fun maskCombine(prefix: Int, suffix: Int, mask: Int): Int {
            return prefix and mask.inv() or (suffix and mask)
        }

        /**
         * Below 32, capacity about quadruples; from 32 up, it about doubles. Size 10 gives 44, and
         * size 40 gives 82.
         */
        @JvmStatic
        fun expandedCapacity(size: Int): Int {
            return (size + 1) * (if (size < 32) 4 else 2)
        }

        /**
         * Returns null when the value read from transition is null. For an enum value, every
         * constant of its class becomes a state. For any other value, or for an enum constant with
         * its own body (whose class reports no constants), the set holds only that value.
         */
        @JvmStatic
        fun createTransitionAnimation(transition: androidx.compose.animation.core.d): TransitionAnimation<*>? {
            val value = transition.a_4.j()
            val animation: TransitionAnimation<*>?
            if (value != null) {
                val enumConstants = value.javaClass.enumConstants
                val states = enumConstants?.toSet() ?: setOf(value)
                if (transition.b == null) {
                    value::class.simpleName
                }
                animation = TransitionAnimation(transition, states)
            } else {
                animation = null
            }
            return animation
        }

        /**
         * Unlinks the first entry matching key, and also value when values is non-null, then
         * returns its 0-based index, or -1 if none matches. The keys and values slots are left as
         * they are. Table slots hold a 1-based entry index, with 0 meaning empty. Each entry packs
         * the hash bits outside mask together with the 1-based next link inside mask. Example:
         * mask 0x0F and hash 0x53 give bucket 3 and prefix 0x50, and entry 0x52 links to index 1.
         */
        @JvmStatic
        fun removeEntry(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            val hash = HashSmearing.smear(key)
            val tableIndex = hash and mask
            var next = tableGet(tableIndex, table)
            if (next == 0) {
                return -1
            }
            val hashPrefixMask = mask.inv()
            val hashPrefix = hash and hashPrefixMask
            var lastEntryIndex = -1
            while (true) {
                next--
                val entry = entries[next]
                if ((entry and hashPrefixMask) == hashPrefix && ObjectEquality.equal(key, keys[next]) &&
                    (values == null || ObjectEquality.equal(value, values[next]))
                ) {
                    val newNext = entry and mask
                    if (lastEntryIndex == -1) {
                        tableSet(tableIndex, newNext, table)
                    } else {
                        entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask)
                    }
                    return next
                }
                val following = entry and mask
                if (following == 0) {
                    return -1
                }
                lastEntryIndex = next
                next = following
            }
        }

        /**
         * Returns the name unquoted only when it is not in ReservedKeywords.names, every char is a
         * letter, digit or underscore, and the first code point can start a Java identifier. So
         * foo stays bare, while my name, 1abc and an empty name get wrapped in backticks.
         */
        @JvmStatic
        fun renderName(name: IdentifierName): String {
            val asString = name.asString()
            if (!ReservedKeywords.names.contains(asString)) {
                var i = 0
                while (true) {
                    if (i >= asString.length) {
                        if (asString.length == 0 || !Character.isJavaIdentifierStart(asString.codePointAt(0))) {
                            break
                        }
                        return name.asString()
                    }
                    val ch = asString[i]
                    if (!Character.isLetterOrDigit(ch) && ch != '_') {
                        break
                    }
                    i++
                }
            }
            return "`" + name.asString() + "`"
        }

        @JvmStatic
        fun renderNames(names: List<IdentifierName>): String {
            val builder = StringBuilder()
            for (name in names) {
                if (builder.length > 0) {
                    builder.append(".")
                }
                builder.append(renderName(name))
            }
            return builder.toString()
        }

        /**
         * Both strings must start with their prefix, compared case-sensitively. Equal remainders
         * give foldedPrefix plus the lower remainder, remainders that differ only in nullability
         * also get a trailing !, and anything else gives null. Example: MutableList<String> with
         * prefix Mutable and List<String?> with an empty prefix, folded under (Mutable), give
         * (Mutable)List<String>!.
         */
        @JvmStatic
        fun foldRenderedTypes(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            if (lowerRendered.startsWith(lowerPrefix, false) && upperRendered.startsWith(upperPrefix, false)) {
                val lowerRest = lowerRendered.substring(lowerPrefix.length)
                val upperRest = upperRendered.substring(upperPrefix.length)
                val folded = foldedPrefix + lowerRest
                if (lowerRest == upperRest) {
                    return folded
                }
                if (differsOnlyInNullability(lowerRest, upperRest)) {
                    return "$folded!"
                }
            }
            return null
        }

        /**
         * Reads slots as unsigned, so a byte stored as -56 comes back as 200; byte tables hold
         * values up to 255 and short tables up to 65535.
         */
        @JvmStatic
        fun tableGet(index: Int, table: Any): Int {
            if (table is ByteArray) {
                return table[index].toInt() and 0xff
            }
            if (table is ShortArray) {
                return table[index].toInt() and 0xffff
            }
            return (table as IntArray)[index]
        }

        @JvmStatic
        fun tableSet(index: Int, value: Int, table: Any) {
            if (table is ByteArray) {
                table[index] = value.toByte()
            } else if (table is ShortArray) {
                table[index] = value.toShort()
            } else {
                (table as IntArray)[index] = value
            }
        }

        @JvmStatic
        fun toAndroidRect(bounds: IntBounds): Rect {
            return Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }

        /**
         * toInt truncates toward zero, so 1.9 becomes 1 and -1.9 becomes -1; edges are cut off,
         * not rounded.
         */
        @ApiMarker
        @JvmStatic
        fun toAndroidRectTruncated(bounds: FloatBounds): Rect {
            return Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
        }

        /**
         * Tries each value in this fixed order with exact, case-sensitive comparison; the first
         * match wins, and a string matching none maps to UNKNOWN.
         */
        @JvmStatic
        fun contentTypeOf(value: String): OutputContentType {
            var type = OutputContentType.OUT_MOVIES
            if (value != type.value) {
                type = OutputContentType.OUT_PROGRAMS
                if (value != type.value) {
                    type = OutputContentType.OUT_CHANNELS
                    if (value != type.value) {
                        type = OutputContentType.OUT_PROGRAM_SERIES
                        if (value != type.value) {
                            type = OutputContentType.OUT_MIXED
                            if (value != type.value) {
                                type = OutputContentType.OUT_NPVR_PROGRAMS
                                if (value != type.value) {
                                    type = OutputContentType.OUT_PAGE_LINKS
                                    if (value != type.value) {
                                        type = OutputContentType.OUT_PAGE_LINKS_V2
                                        if (value != type.value) {
                                            type = OutputContentType.OUT_TV_SHOWS
                                            if (value != type.value) {
                                                type = OutputContentType.UNKNOWN
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return type
        }

        /**
         * Codes 1 to 5 map to Clip, Ellipsis, Visible, StartEllipsis and MiddleEllipsis; any other
         * code gives Invalid.
         */
        @JvmStatic
        fun overflowToString(value: Int): String {
            return if (overflowEquals(value, 1)) "Clip"
            else if (overflowEquals(value, 2)) "Ellipsis"
            else if (overflowEquals(value, 5)) "MiddleEllipsis"
            else if (overflowEquals(value, 3)) "Visible"
            else if (overflowEquals(value, 4)) "StartEllipsis"
            else "Invalid"
        }

        /**
         * True when upper, with every ? removed, equals lower, or when upper is lower followed by
         * ?, or lower in parentheses followed by ?. String vs String? and Int vs (Int)? pass; Int
         * vs Long? fails.
         */
        @JvmStatic
        fun differsOnlyInNullability(lower: String, upper: String): Boolean {
            if (lower != upper.replace("?", "")) {
                if ((!upper.endsWith("?", false) || lower + "?" != upper) && "($lower)?" != upper) {
                    return false
                }
            }
            return true
        }
    }
}

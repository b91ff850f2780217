/*
 * Pairs a ValueProvider, whose get picks one of two static call chains by kind, with a companion
 * of stateless helpers. The helpers emit a spacer layout node through a composer, compare page
 * bundles by their paging extras, fold and compare ASCII case, encode substrings and check
 * descriptors and layout nodes. SpacerLayout writes node properties through updateNode, and
 * toLowerAscii relies on isUpperAsciiLetter. An instance's only state is its kind, fixed at
 * construction, and the companion holds six shared instances for kinds 1 to 6.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

import android.os.Bundle
import androidx.compose.foundation.layout.SpacerMeasurePolicy
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

@Retained
class ComposeNodeSetter : ValueProvider, Marker {

    /**
     * Fixed at construction; get only distinguishes 2 from every other value.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun get(): Any? {
        // Kind 2 returns the b() result of one supplier and all other kinds the h() result of
        // another, so kinds 1 and 3 to 6 behave alike.
        return when (kind) {
            2 -> {
                val listOf = FlagRegistry.entries
                com.google.android.gms.internal.measurement.r0.b.zza().b()
            }
            else -> {
                val listOf = FlagRegistry.entries
                com.google.android.gms.internal.measurement.d1.b.zza().h()
            }
        }
    }

    companion object {
        val SpacerKind = ComposeNodeSetter(1)
        val ContentKind = ComposeNodeSetter(2)
        val MeasureKind = ComposeNodeSetter(3)
        val PlaceKind = ComposeNodeSetter(4)
        val DrawKind = ComposeNodeSetter(5)
        val SemanticsKind = ComposeNodeSetter(6)

        /**
         * Creates a DeferredResult with true and attaches a null parent before returning it.
         */
        fun createDefaultBuilder(): DeferredResult<Any?> {
            val builder = DeferredResult<Any?>(true)
            builder.attachParent(null)
            return builder
        }

        /**
         * Emits one layout node carrying the spacer measure policy, the composer's locals and the
         * materialized modifier, then ends the node with M().
         */
        fun SpacerLayout(composer: androidx.compose.runtime.a, modifier: androidx.compose.ui.c) {
            val measurePolicy = SpacerMeasurePolicy.a
            val startRestartGroup = composer.I()
            val materialized = ComposedModifierKt.d(composer, modifier)
            val localMap = composer.D()

            val factory = ComposeUiNode.b

            if (composer.w() == null) {
                RxErrorLogger.failInvalidApplier()
            }

            composer.t()

            // The property writes below come after this branch, so they apply to whichever node n
            // or E leaves current.
            if (composer.o()) {
                composer.n(factory)
            } else {
                composer.E()
            }

            // Each write happens only when o() is true or the stored value differs, as updateNode
            // checks; the order is policy, locals, then modifier.
            updateNode(ComposeUiNode.g, composer, measurePolicy)
            updateNode(ComposeUiNode.f, composer, localMap)
            updateNode(ComposeUiNode.d, composer, materialized)

            val noop = ComposeUiNode.j

            // Uses the same condition as updateNode, comparing the composer's g() value with
            // startRestartGroup.
            if (composer.o() || composer.g() != startRestartGroup) {
                HashingHelper.applyCompositeKeyHash(startRestartGroup, composer, startRestartGroup, noop)
            }

            composer.M()
        }

        /**
         * Bundles match when their PAGE and PAGE_SIZE ints agree, with a missing key read as -1;
         * two null bundles match through the identity check.
         */
        fun isPageBundleEqual(bundle: Bundle?, other: Bundle?): Boolean {
            if (bundle === other) {
                return true
            }
            // Here other cannot be null because the identity test already caught both null, so the
            // !! cannot throw; a null bundle matches only one with neither key, e.g. PAGE 2 gives
            // false.
            if (bundle == null) {
                return if (other!!.getInt("android.media.browse.extra.PAGE", -1) != -1 ||
                    other.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1) {
                    false
                } else {
                    true
                }
            }
            if (other == null) {
                return if (bundle.getInt("android.media.browse.extra.PAGE", -1) != -1 ||
                    bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1) {
                    false
                } else {
                    true
                }
            }
            // Example: PAGE 1 with size 20 against PAGE 1 with no size compares 20 with -1 and
            // returns false.
            if (bundle.getInt("android.media.browse.extra.PAGE", -1) !=
                other.getInt("android.media.browse.extra.PAGE", -1) ||
                bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) !=
                other.getInt("android.media.browse.extra.PAGE_SIZE", -1)) {
                return false
            }
            return true
        }

        /**
         * Only the encoder's charset is used; whole-string ranges skip the substring copy, and
         * out-of-range indexes throw from substring.
         */
        fun encodeSubstring(charsetEncoder: CharsetEncoder, str: String, start: Int, end: Int): ByteArray {
            if (start == 0 && end == str.length) {
                val bytes = str.toByteArray(charsetEncoder.charset())
                return bytes
            }
            val sub = str.substring(start, end)
            val bytes = sub.toByteArray(charsetEncoder.charset())
            return bytes
        }

        /**
         * Compares ASCII letters without regard to case and every other char exactly; strings of
         * different length fail before any char is read.
         */
        fun equalsIgnoreCase(a: String, b: String): Boolean {
            val len = a.length
            if (a === b) {
                return true
            }
            if (len != b.length) {
                return false
            }
            for (idx in 0 until len) {
                val ca = a[idx]
                val cb = b[idx]
                if (ca != cb) {
                    // Offset of the lowercased char from 'a'; only ASCII letters fall below 26
                    val lowerA = ((ca.code or 0x20) - 97).toChar()
                    // Differing chars pass only when both fold to the same offset below 26: 'Q'
                    // and 'q' both give 16 and match, while '[' and '{' both give 26 and fail.
                    // Negative offsets, such as for digits, wrap to large chars and also fail.
                    if (lowerA >= '\u001a' || lowerA != ((cb.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Strips nullable wrappers recursively until a contextual descriptor yields its captured
         * class; any other descriptor gives null.
         */
        fun unwrapDescriptor(descriptor: SerialDescriptor): ClassRef? {
            return when (descriptor) {
                is ContextualDescriptor -> descriptor.capturedClass
                is NullableDescriptor -> unwrapDescriptor(descriptor.original)
                else -> null
            }
        }

        fun toLifecycle(ed: LifecycleOwner): androidx.lifecycle.k {
            return androidx.lifecycle.n.a(ed.getLifecycle())
        }

        fun charsetName(charset: Charset): String {
            return charset.name()
        }

        /**
         * A name outside shortNames fails at once. The fast path returns true when the c() result
         * is in fqNames and i() is empty.
         */
        fun isVisibleOverride(descriptor: CallableMemberDescriptor): Boolean {
            if (!BuiltinNames.shortNames.contains(descriptor.name)) {
                return false
            }
            if (!kotlin.collections.d.Q(
                    BuiltinNames.fqNames,
                    DescriptorUtilsKt.c(descriptor)
                ) || !descriptor.i().isEmpty()
            ) {
                // Otherwise the descriptor must pass isCandidate and then some element of o() must
                // pass this check recursively; an empty o() returns false, which ends the
                // recursion.
                if (!TypeResolver.isCandidate(descriptor)) {
                    return false
                }
                val collection = descriptor.o()
                if (collection.isEmpty()) {
                    return false
                }
                for (overridden in collection) {
                    if (isVisibleOverride(overridden)) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * False when h is null; with h set it is true unless the parent from O() also has h and
         * G.b is false.
         */
        fun needsRemeasure(layoutNode: LayoutNode): Boolean {
            val current = layoutNode.h
            if (current != null) {
                val parent = layoutNode.O()
                if (parent?.h != null) {
                    if (!layoutNode.G.b) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        fun isUpperAsciiLetter(ch: Char): Boolean {
            return ch in 'A'..'Z'
        }

        /**
         * Writes obj through setter only when o() is true or the composer's g() value differs from
         * obj, storing it with H first; an unchanged value produces no setter call.
         */
        fun updateNode(
            setter: Function2<*, *, *>,
            composer: androidx.compose.runtime.a,
            obj: Any?
        ) {
            if (composer.o() || composer.g() != obj) {
                composer.H(obj)
                composer.a(setter, obj)
            }
        }

        /**
         * Returns str itself when it has no ASCII capital, so unchanged input allocates nothing;
         * otherwise it copies once and lowers every A–Z char from the first capital on, e.g. "abC"
         * gives "abc". Non-ASCII letters are left unchanged.
         */
        fun toLowerAscii(str: String): String {
            val length = str.length
            var index = 0
            while (true) {
                if (index >= length) {
                    return str
                }
                if (!isUpperAsciiLetter(str[index])) {
                    index++
                    continue
                }
                val charArray = str.toCharArray()
                for (i in index until length) {
                    val c = charArray[i]
                    if (isUpperAsciiLetter(c)) {
                        // XOR with 32 flips bit 5, turning 'C' (67) into 'c' (99).
                        charArray[i] = (c.code xor 32).toChar()
                    }
                }
                return String(charArray)
            }
        }

        /**
         * Mirror of toLowerAscii for a–z, returning s unchanged when it has no lowercase ASCII
         * letter.
         */
        fun toUpperAscii(s: String): String {
            val n = s.length
            var i = 0
            while (true) {
                if (i >= n) {
                    return s
                }
                if (s[i] !in 'a'..'z') {
                    i++
                    continue
                }
                val charArray = s.toCharArray()
                for (j in i until n) {
                    val c = charArray[j]
                    if (c in 'a'..'z') {
                        charArray[j] = (c.code xor 32).toChar()
                    }
                }
                return String(charArray)
            }
        }
    }

    /**
     * Doubles from one second per attempt and caps at ten: attempt 0 gives 1000, 3 gives 8000, and
     * 4 gives 16000, capped to 10000. Negative attempts give fractions, e.g. -1 yields 500.
     */
    fun backoffDelay(attempt: Int): Long {
        return minOf(10000.0, 2.0.pow(attempt) * 1000.0).toLong()
    }
}

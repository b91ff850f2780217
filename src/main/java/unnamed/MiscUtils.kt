/*
 * Groups unrelated static helpers: matrix flag tests, window sizing, Kotlin reflection over
 * descriptors, remembered Compose colors, TV program timing, reading metadata from a mapped font
 * buffer, and resuming a coroutine with a result. Pairs of numbers are packed into one Long, with
 * the first value in the upper 32 bits and the second in the lower 32, whether the values are Ints
 * or Float bits. Some helpers depend on each other. getJvmErasure and erasureOfBound call each
 * other to follow chains of bounds, and buildNestedTypeArgs calls itself once for each enclosing
 * inner classifier. None of the helpers keeps state between calls.
 */
package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import androidx.compose.material.ColorsKt
import androidx.compose.ui.platform.AndroidComposeView
import dk.soltanex.epg.models.TvProgram
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.sequences.SequencesKt___SequencesKt

@TypeMarker
object MiscUtils : FlagSupplier {

    /**
     * Bit 0: the last row is (0, 0, 0, 1); bit 1: the upper 3x3 part is the identity.
     */
    @JvmStatic
    fun getMatrixFlags(matrix: FloatArray): Int {
        // Arrays with fewer than 16 entries skip both tests and return 0.
        var flags = 0

        if (matrix.size >= 16) {
            // Only indices 0–2, 4–6 and 8–10 are checked. For example, an identity array yields 3,
            // and the same array with index 12 set to 5 yields only bit 1, so 2.
            val isIdentity2dTop = matrix[0] == 1f && matrix[1] == 0f && matrix[2] == 0f
            val isIdentity2dMid = matrix[4] == 0f && matrix[5] == 1f && matrix[6] == 0f
            val isIdentity2dBot = matrix[8] == 0f && matrix[9] == 0f && matrix[10] == 1f

            val isIdentity2d = isIdentity2dTop && isIdentity2dMid && isIdentity2dBot

            val hasPerspective0 = matrix[12] == 0f && matrix[13] == 0f && matrix[14] == 0f && matrix[15] == 1f

            if (hasPerspective0) {
                flags = flags or 0x0001
            }

            if (isIdentity2d) {
                flags = flags or 0x0002
            }
        }

        return flags
    }

    @JvmStatic
    fun buildNestedTypeArgs(
        type: KotlinType,
        classifier: ClassifierWithTypeParameters?,
        startIndex: Int
    ): NestedTypeArguments? {
        // A null or error classifier ends the recursion, and so does a container that is not a
        // ClassifierWithTypeParameters.
        if (classifier != null && !ErrorTypes.isError(classifier)) {
            // endIndex is the position just past this classifier's own arguments. For example,
            // with arguments [A, B, C], an inner class with one parameter at startIndex 0 takes
            // [A], then recurses at 1 for an outer class with two parameters, which takes [B, C].
            val endIndex = classifier.declaredTypeParameters().size + startIndex
            if (!classifier.isInner()) {
                // A non-inner classifier must consume every remaining argument. A count mismatch
                // is passed to ErrorRaiser.report, but the result is still built from the
                // remaining tail.
                if (endIndex != type.argumentList().size) {
                    ErrorRaiser.report(classifier)
                }
                // The outer link is null because a non-inner classifier ends the chain.
                return NestedTypeArguments(classifier, type.argumentList().subList(startIndex, type.argumentList().size), null)
            }
            // An inner classifier takes exactly its own slice, and the next endIndex becomes the
            // container's startIndex.
            val arguments = type.argumentList().subList(startIndex, endIndex)
            val container = classifier.containingDeclaration()
            return NestedTypeArguments(
                classifier,
                arguments,
                buildNestedTypeArgs(type, container as? ClassifierWithTypeParameters, endIndex)
            )
        }
        return null
    }

    /**
     * Returns the window size in pixels, width in the upper and height in the lower 32 bits.
     */
    @JvmStatic
    fun getWindowSize(view: AndroidComposeView): Long {
        val context = view.context
        var ctx = context
        var activity: Activity? = null
        // Walks down the ContextWrapper chain until it finds an Activity. The walk stops at the
        // first context that is not a wrapper.
        while (activity == null && ctx is ContextWrapper) {
            if (ctx is Activity) activity = ctx
            ctx = ctx.baseContext
        }
        if (activity != null) {
            // The window-bounds implementation is chosen by API level: 30 and up, 29, 28, or
            // legacy below 28.
            val sdkInt = Build.VERSION.SDK_INT
            val bounds: Rect = (if (sdkInt >= Build.VERSION_CODES.R) {
                WindowBoundsApi30.INSTANCE
            } else if (sdkInt >= Build.VERSION_CODES.Q) {
                WindowBoundsApi29.INSTANCE
            } else if (sdkInt >= Build.VERSION_CODES.P) {
                WindowBoundsApi28.INSTANCE
            } else {
                WindowBoundsLegacy.INSTANCE
            }).currentWindowBounds(activity)
            val width = bounds.width()
            // For example, bounds of 1080×2400 pack to (1080 shl 32) or 2400. The height is masked
            // so it cannot spill into the width bits.
            return (bounds.height().toLong() and 0xffffffffL) or (width.toLong() shl 32)
        }
        // Without an Activity, the size comes from configuration dp times density, rounded. For
        // example, 411 dp × 2.625 = 1078.875, which rounds to 1079 px.
        val configuration = context.resources.configuration
        val density = context.resources.displayMetrics.density
        val widthPx = Math.round(configuration.screenWidthDp * density)
        val heightPx = Math.round(configuration.screenHeightDp * density)
        return (heightPx.toLong() and 0xffffffffL) or (widthPx.toLong() shl 32)
    }


    @JvmStatic
    fun checkRadix(radix: Int) {
        // The range check is inclusive, so 2 and 36 pass while 1 or 37 throws.
        if (radix !in 2..36) {
            throw IllegalArgumentException("radix $radix was not in valid range ${RadixRange(2, 36, 1)}")
        }
    }

    @JvmStatic
    fun rememberColors(
        primaryColor: Long,
        variantColor: Long,
        composer: androidx.compose.runtime.a,
        defaultsMask: Int
    ): ColorStateSpec {
        composer.f(1370708026)
        // Bit 0 of defaultsMask takes the primary color from the theme instead of the argument.
        // Bit 1 replaces the variant with onSurface at alpha 0.6.
        val primary: Long = if ((defaultsMask and 1) != 0) {
            (composer.y(ColorsKt.a) as ThemeColors).primaryColor()
        } else {
            primaryColor
        }
        val primaryVariant: Long = if ((defaultsMask and 2) != 0) {
            ColorValue.withAlpha((composer.y(ColorsKt.a) as ThemeColors).onSurfaceColor(), 0.6f)
        } else {
            variantColor
        }
        // The disabled color is always derived from the theme, whatever the mask says.
        val onSurfaceDisabled: Long =
            ColorValue.withAlpha((composer.y(ColorsKt.a) as ThemeColors).onSurfaceColor(), ContentAlphas.disabled(composer))
        val primaryKey = ColorValue(primary)
        val variantKey = ColorValue(primaryVariant)
        val disabledKey = ColorValue(onSurfaceDisabled)
        composer.f(1618982084)
        // Boolean `or` does not short-circuit, so all three keys are passed to N on every call,
        // even after an earlier one returns true.
        val changed = composer.N(primaryKey) or composer.N(variantKey) or composer.N(disabledKey)
        var o = composer.g()
        // A new ColorStateSpec is built and handed to H only when a key changed or g() returned
        // that exact object. Otherwise the stored instance is reused.
        if (changed || o === androidx.compose.runtime.a.a_2.a) {
            o = ColorStateSpec(primary, primaryVariant, onSurfaceDisabled)
            composer.H(o)
        }
        // These two L calls match the two earlier f calls and close them in reverse order. Adding
        // or removing either call breaks that pairing.
        composer.L()
        val colors: ColorStateSpec = o as ColorStateSpec
        composer.L()
        return colors
    }


    /**
     * Nulls sort first, and two identical references compare as 0 before any null check. For
     * example, (null, 5) gives -1 and (5, null) gives 1.
     */
    @JvmStatic
    fun <T : kotlin.Comparable<kotlin.Any>> compareNullable(a: T?, b: T?): Int =
        when {
            (a === b) -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }


    /**
     * Declared type parameters followed by captured copies of those of the enclosing
     * callables and class.
     */
    @JvmStatic
    fun getAllTypeParameters(classifier: ClassifierWithTypeParameters): List<TypeParameter> {
        val list = classifier.declaredTypeParameters()
        // A non-inner classifier whose container is not a kotlin.reflect descriptors `a` gets only
        // its own declared parameters.
        if (!classifier.isInner() && classifier.containingDeclaration() !is kotlin.reflect.jvm.internal.impl.descriptors.a) {
            return list
        }
        DescriptorUtilsKt.a_4
        val parentOf = ParentOfDescriptor.INSTANCE
        // Walks the ancestor chain built with ParentOfDescriptor, limited by CallablePredicate,
        // and collects the type parameters of those enclosing callables through
        // TypeParameterSelectors.fromDescriptor.
        val parents = SequencesKt___SequencesKt.r(kotlin.sequences.a.p(parentOf, classifier), 1)
        val fromContainingCallables: List<TypeParameter> = SequencesKt___SequencesKt.D(
            SequencesKt___SequencesKt.w(
                FilteredSequence(LimitedSequence(parents, CallablePredicate.INSTANCE), true, DescriptorPredicates.keep),
                TypeParameterSelectors.fromDescriptor
            )
        )
        var containingClass: ClassDescriptor? = null
        // Takes the first ClassDescriptor in the same ancestor chain. Its type-constructor
        // parameters are added after those of the callables.
        for (next in SequencesKt___SequencesKt.r(kotlin.sequences.a.p(parentOf, classifier), 1)) {
            if (next is ClassDescriptor) {
                containingClass = next
                break
            }
        }
        val fromContainingClass: List<TypeParameter> =
            containingClass?.classTypeConstructor()?.getParameters() ?: emptyList()
        // With nothing to capture, only the declared parameters are returned.
        if (fromContainingCallables.isEmpty() && fromContainingClass.isEmpty()) return classifier.declaredTypeParameters()
        val parameters = fromContainingCallables + fromContainingClass
        // Each CapturedTypeParameter receives list.size, which is the number of declared
        // parameters placed before the captured ones in the result.
        val captured = parameters.map { CapturedTypeParameter(it, classifier, list.size) }
        return list + captured
    }


    @JvmStatic
    fun isOnAir(program: TvProgram?, beginDate: Date): Boolean {
        // Both ends are inclusive. For a program from 10:00 to 11:00, a beginDate of exactly 11:00
        // counts as on air. A null program, begin or end gives false.
        val timeInMillis = beginDate.time
        return (program != null && program.begin != null && program.end != null
                && program.begin.time <= timeInMillis && program.end.time >= timeInMillis)
    }

    @JvmStatic
    fun charsEqualIgnoreCase(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
        // When ignoring case, both characters are compared uppercased and then lowercased again.
        // This catches letters whose uppercase forms differ but whose lowercase forms match.
        if (c1 == c2) return true
        if (!ignoreCase) return false
        val upperCase1 = Character.toUpperCase(c1).toChar()
        val upperCase2 = Character.toUpperCase(c2).toChar()
        return upperCase1 == upperCase2 || Character.toLowerCase(upperCase1) == Character.toLowerCase(
            upperCase2
        )
    }


    @JvmStatic
    fun isOne(game: Int): Boolean {
        return game == 1
    }

    @JvmStatic
    fun getJvmErasure(classifier: KClassifier): KClass<*> {
        // A KClass is returned as is. A KTypeParameter is erased through one of its upper bounds,
        // and any other classifier throws.
        if (classifier !is KClass<*>) {
            if (classifier !is KTypeParameter) {
                throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = classifier.upperBounds
            // Prefer a bound that is a class, neither an interface nor an annotation class
            val bound = upperBounds.firstOrNull {
                val descriptor = (it as kotlin.reflect.jvm.internal.p).a.typeConstructor().declarationDescriptor()
                val classDescriptor = descriptor as? ClassDescriptor
                classDescriptor != null && classDescriptor.kind() != ClassKind.INTERFACE &&
                        classDescriptor.kind() != ClassKind.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()
            // Recursion through erasureOfBound follows bounds that are themselves type parameters.
            // For example, T : U with U : Number resolves to Number::class.
            return if (bound != null) erasureOfBound(bound) else Any::class
        }
        return classifier
    }

    @JvmStatic
    fun erasureOfBound(type: KType): KClass<*> {
        // A type without a classifier cannot be erased and throws.
        val classifier = type.classifier
            ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
        return getJvmErasure(classifier)
    }

    @JvmStatic
    fun getProgressPercent(program: TvProgram): Int {
        val startMillis = program.begin.time
        val endMillis = program.end.time
        // The result is elapsed time × 100 / duration, computed in Long. The divisor is at least 1
        // ms, so a zero-length program does not divide by zero. For example, with a 10:00–11:00
        // program at 10:15, 900000 × 100 / 3600000 gives 25. The value is not clamped: it is
        // negative before the program begins and above 100 after it ends.
        return ((Clock2.now().time - startMillis) * 100 / max(endMillis - startMillis, 1L)).toInt()
    }

    @JvmStatic
    fun buildFirebaseConsoleUrl(firebaseConsoleProject: String, application: String): String =
        "https://console.firebase.google.com/project/$firebaseConsoleProject/performance/app/android:$application"


    @JvmStatic
    fun isOneOrTwo(eq: Int): Boolean {
        return eq == 1 || eq == 2
    }

    @JvmStatic
    fun isBlankChar(ch: Char): Boolean {
        val isWhitespace = Character.isWhitespace(ch)
        // Counting isSpaceChar as well as isWhitespace treats no-break spaces such as U+00A0 as
        // blank.
        return isWhitespace || Character.isSpaceChar(ch)
    }


    /**
     * Adds the packed integer pair [otherPackedValue] to the packed float pair [packedValue].
     */
    @JvmStatic
    fun addPackedFloats(packedValue: Long, otherPackedValue: Long): Long {
        // The halves of packedValue are read as Float bits, while the halves of otherPackedValue
        // are read as signed Ints. For example, floats (1.5, 2.0) plus ints (3, -1) give (4.5,
        // 1.0).
        val x = Float.fromBits((packedValue shr 32).toInt()) + (otherPackedValue shr 32).toInt()
        val y = Float.fromBits((packedValue and 0xffffffffL).toInt()) + (otherPackedValue and 0xffffffffL).toInt()
        // y is masked so that a negative Float's sign bits cannot overwrite x in the upper half.
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * Rounds a packed float pair to a packed integer pair.
     */
    @JvmStatic
    fun roundPacked(l: Long): Long {
        // Math.round(Float) rounds half up. For example, 2.5f becomes 3 and -2.5f becomes -2. The
        // lower Int is masked before the halves are combined.
        val x = Math.round(Float.fromBits((l shr 32).toInt()))
        return (Math.round(Float.fromBits((l and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or (x.toLong() shl 32)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readTableMetadata(buffer: MappedByteBuffer): TableMetadata {
        // Working on a duplicate leaves the caller's buffer position and byte order untouched. The
        // header fields are read big-endian.
        val byteBuffer: ByteBuffer = buffer.duplicate()
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
        (byteBuffer as Buffer).position(byteBuffer.position() + 4)
        // The count is read as unsigned. A count above 100 is rejected as malformed.
        val tableCount = byteBuffer.getShort().toInt() and 0xffff
        if (tableCount > 100) throw IOException("Cannot read metadata.")
        (byteBuffer as Buffer).position(byteBuffer.position() + 6)
        // j stays -1 if no record matches, which leads to the final IOException.
        var j: Long = -1L
        for (index in 0 until tableCount) {
            val tag = byteBuffer.getInt()
            (byteBuffer as Buffer).position(byteBuffer.position() + 4)
            val offset = byteBuffer.getInt().toLong() and 0xffffffffL
            (byteBuffer as Buffer).position(byteBuffer.position() + 4)
            // 'meta' table
            if (1835365473 == tag) {
                j = offset
                break
            }
        }

        if (j != -1L) {
            // Moves forward to offset j by the difference from the current position, then skips 12
            // bytes to reach the entry count.
            val skip = (j - byteBuffer.position()).toInt()
            (byteBuffer as Buffer).position(byteBuffer.position() + skip)
            (byteBuffer as Buffer).position(byteBuffer.position() + 12)
            val entryCount = byteBuffer.getInt().toLong() and 0xffffffffL
            var index = 0
            // Each entry is 12 bytes: a tag, a data offset relative to j, and a length that is
            // read and discarded.
            while (index < entryCount) {
                val tag = byteBuffer.getInt()
                val dataOffset = byteBuffer.getInt().toLong() and 0xffffffffL
                byteBuffer.getInt()
                // 'Emji' or 'emji' entry
                if (1164798569 == tag || 1701669481 == tag) {
                    (byteBuffer as Buffer).position((dataOffset + j).toInt())
                    val tableMetadata = TableMetadata()
                    // The payload is read little-endian. Its first int, read without advancing,
                    // gives the offset from the current position to start.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = byteBuffer.getInt(byteBuffer.position())
                    val intStart = byteBuffer.position() + rootOffset
                    tableMetadata.buffer = byteBuffer
                    tableMetadata.start = intStart
                    // tableOffset is start minus the int stored at start. The stored value is the
                    // short at that offset.
                    val tableOffset = intStart - byteBuffer.getInt(intStart)
                    tableMetadata.tableOffset = tableOffset
                    tableMetadata.value = (tableMetadata.buffer as ByteBuffer).getShort(tableOffset)
                    return tableMetadata
                }
                index++
            }
        }
        // Reached when the table is missing or has no matching entry.
        throw IOException("Cannot read metadata.")
    }


    @JvmStatic
    fun resumeWithDispatch(
        task: kotlinx.coroutines.c<*>,
        delegate: Continuation<Any?>,
        dispatchPending: Boolean
    ) {
        val state = kotlinx.coroutines.c.g.get(task)
        val exception = task.e(state)
        // A non-null task.e(state) makes the result a failure. Otherwise the success value comes
        // from task.f(state).
        val result: Result<Any?> = if (exception != null) {
            Result.failure(exception)
        } else {
            Result.success(task.f(state))
        }
        if (dispatchPending) {
            // When dispatchPending is true, delegate must be a DispatchedContinuation, or the cast
            // throws.
            val dispatched = delegate as DispatchedContinuation<Any?>
            val continuation = dispatched.continuation
            val context: CoroutineContext = continuation.context
            val oldValue = ThreadContexts.updateThreadContext(context, dispatched.threadState)
            // NO_THREAD_ELEMENTS means the context needed no update, so no undispatched completion
            // is tracked.
            val undispatchedCompletion = if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                CoroutineContexts.updateUndispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                continuation.resumeWith(result)
            } finally {
                // The restore runs in finally, so it still happens if resumeWith throws. It is
                // skipped only when a tracked completion's clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContexts.restoreThreadContext(context, oldValue)
                }
            }
        } else {
            delegate.resumeWith(result)
        }
    }


    @JvmStatic
    fun throwUnsupported() {
        throw UnsupportedOperationException()
    }

    override fun get(): Any? {
        val flags = FlagRegistry.flags
        return (com.google.android.gms.internal.measurement.q0.b.a.zza() as FlagValueHolder).readValue()
    }
}

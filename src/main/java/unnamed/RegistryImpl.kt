/*
 * Gathers unrelated singletons and static helpers in one class whose instances answer several
 * provider interfaces with fixed behaviour, such as a no-op logger, a constant true and a scaled
 * JSON number. The companion holds sentinel tokens and symbols, shared empty arrays and several
 * separate instances. It also holds helpers for float packing, binary search, resolver-context
 * derivation, package-fragment lookup, directory clearing, annotation wrapping and view-parent
 * lookup.
 */
package unnamed

import android.util.JsonReader
import android.view.View
import android.view.ViewParent
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import org.slf4j.helpers.NOPLogger
import yiuo.mobile.tv.R

@KeepClass
class RegistryImpl : GraphWalk.Neighbors<ParameterDescriptor>, BooleanSource, LoggerSource,
    MeasurementFlagSupplier, FlagSupplier, JsonValueParser, ValueSupplier {

    /**
     * Every name yields the same shared no-op logger, so messages logged through it are discarded.
     */
    override fun getLogger(name: String): LoggerHandle = NOPLogger.NOP_LOGGER

    override fun getValue(): Boolean = true

    /**
     * Each neighbour is replaced by its original before returning, so the walk moves between
     * original descriptors in a newly built list.
     */
    override fun getNeighbors(current: ParameterDescriptor): Iterable<ParameterDescriptor> {
        val descriptor: kotlin.reflect.jvm.internal.impl.descriptors.a = current
        @Suppress("UNCHECKED_CAST")
        val overridden = descriptor.o() as Iterable<ParameterDescriptor>
        return overridden.map { it.original }
    }

    /**
     * Rounds the scaled number to the nearest whole value with halves going up: 2.4 at scale 1.5
     * gives 3.6, returned as 4, and -2.5 at scale 1 gives -2.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader, scale: Float): Any =
        Math.round(JsonValues.readValue(reader) * scale)

    /**
     * The object from the static accessor is cast to MeasurementFlag, so any other type there
     * fails with ClassCastException before a value is read.
     */
    override fun fetch(): Any? =
        (com.google.android.gms.internal.measurement.e1.b.a.zza() as MeasurementFlag).flagValue()

    companion object {
        @JvmField
        val FIRST_TOKEN = Token()

        @JvmField
        val SECOND_TOKEN = Token()

        @JvmField
        val THIRD_TOKEN = Token()

        @JvmField
        val FOURTH_TOKEN = Token()

        @JvmField
        val FIFTH_TOKEN = Token()

        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Any>(0)

        // DEFAULT, INSTANCE, SHARED, COMMON, GLOBAL and STANDARD are six distinct instances; the
        // class holds no state and does not override equals, so they act alike but differ by
        // reference.
        @JvmField
        val DEFAULT = RegistryImpl()

        @JvmField
        val INSTANCE = RegistryImpl()

        @JvmField
        val COMPLETING_ALREADY = Symbol(2, "COMPLETING_ALREADY")

        @JvmField
        val COMPLETING_WAITING_CHILDREN = Symbol(2, "COMPLETING_WAITING_CHILDREN")

        @JvmField
        val COMPLETING_RETRY = Symbol(2, "COMPLETING_RETRY")

        @JvmField
        val TOO_LATE_TO_CANCEL = Symbol(2, "TOO_LATE_TO_CANCEL")

        @JvmField
        val SEALED = Symbol(2, "SEALED")

        @JvmField
        val EMPTY_INACTIVE = EmptyState(false)

        @JvmField
        val EMPTY_ACTIVE = EmptyState(true)

        @JvmField
        val SHARED = RegistryImpl()

        @JvmField
        val COMMON = RegistryImpl()

        @JvmField
        val GLOBAL = RegistryImpl()

        @JvmField
        val STANDARD = RegistryImpl()

        // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // Masking the low half stops the sign extension of a negative float's bits from
            // overwriting the high half; for example, 1.0f and 2.0f pack to 0x3F80000040000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        // Returns the index of the value, or the inverted insertion point when it is missing.
        @JvmStatic
        fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
            // Only the first size elements are searched, and they must be sorted ascending; with
            // duplicates, any matching index may come back. Searching for 5 in [1, 3, 7] ends with
            // low 2 and returns -3, and inv of that gives back insertion point 2.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift keeps mid non-negative even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                // midValue is not below value here, so passing this test means equality.
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        // Returns the index of the value, or the inverted insertion point when it is missing.
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun childForDeclaration(
            context: JavaResolverContext,
            containingDeclaration: Declaration,
            typeParameterOwner: TypeParamOwner? = null
        ): JavaResolverContext {
            // NONE takes no lock, so the result is undefined if several threads first read the
            // qualifiers at once.
            val defaultQualifiers = lazy(
                LazyThreadSafetyMode.NONE,
                ChildQualifiersInitializer(context, containingDeclaration)
            )
            val components = context.components
            // A given owner gets a fresh lazy resolver built on the parent context; otherwise the
            // parent's resolver is reused as is.
            val resolver: TypeParamResolver = if (typeParameterOwner != null) {
                LazyTypeParamResolver(context, containingDeclaration, typeParameterOwner, 0)
            } else {
                context.typeParameterResolver
            }
            return JavaResolverContext(components, resolver, defaultQualifiers)
        }

        @JvmStatic
        fun collectPackageFragments(provider: FragmentProvider, fqName: QualifiedName, result: ArrayList<Any?>) {
            // Optimized providers append into result directly, while others return a collection
            // that is appended whole; in both cases, earlier entries of result stay.
            if (provider is OptimizedFragmentProvider) {
                provider.collectFragments(fqName, result)
            } else {
                result.addAll(provider.getFragments(fqName))
            }
        }

        @JvmStatic
        fun copyWithAnnotations(
            context: JavaResolverContext,
            additionalAnnotations: AnnotationsContainer
        ): JavaResolverContext {
            // With no extra annotations, the same context instance comes back, not a copy.
            if (additionalAnnotations.isEmpty()) {
                return context
            }
            val defaultQualifiers = lazy(
                LazyThreadSafetyMode.NONE,
                AnnotationQualifiersInitializer(context, additionalAnnotations)
            )
            return JavaResolverContext(context.components, context.typeParameterResolver, defaultQualifiers)
        }

        // Deletes everything below the directory; the first failure is rethrown once all entries were tried.
        @JvmStatic
        fun deleteContents(fileSystem: FileAccess, directory: FilePath) {
            val children: List<FilePath> = try {
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var exception: IOException? = null
            for (child in children) {
                try {
                    // Subdirectories are emptied before their own delete, and the top directory
                    // itself is never deleted here. A failure inside a child skips that child's
                    // delete but not the deletion of its siblings.
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteContents(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean = first == second

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: QualifiedName): ReflectedAnnotation? {
            // Matches on the qualified name of each annotation's class; the first match is
            // wrapped, and no match or an empty array gives null.
            val annotation = annotations.firstOrNull {
                ClassIdResolver.classIdOf(it.annotationClass.java).asQualifiedName() == fqName
            }
            return annotation?.let { ReflectedAnnotation(it) }
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectedAnnotation> =
            annotations.mapTo(ArrayList(annotations.size)) { ReflectedAnnotation(it) }

        // Halves both floats packed into the long.
        @JvmStatic
        fun halve(packed: Long): Long {
            // Each half is unpacked, divided and repacked as in packFloats; for example, 1.0f and
            // 2.0f become 0.5f and 1.0f.
            val first = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val second = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun parentOrDisjointParent(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            // A view without a parent may carry one in this tag; a tag of any other type, or no
            // tag, yields null.
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            return tag as? ViewParent
        }

        @JvmStatic
        fun isEmpty(provider: FragmentProvider, fqName: QualifiedName): Boolean =
            if (provider is OptimizedFragmentProvider) {
                provider.isEmpty(fqName)
            } else {
                // Other providers are checked by collecting every fragment into a new list, so the
                // cost grows with the fragment count.
                packageFragments(provider, fqName).isEmpty()
            }

        @JvmStatic
        fun packageFragments(provider: FragmentProvider, fqName: QualifiedName): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            collectPackageFragments(provider, fqName, result)
            return result
        }

        // Returns the boxed state when the value is a box holding one, else the value itself.
        @JvmStatic
        fun unboxState(value: Any?): Any? = (value as? StateBox)?.state ?: value
    }
}

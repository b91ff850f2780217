/*
 * Gathers independent helpers that Java code calls through @JvmStatic and @JvmField: argument
 * checks that throw with descriptive messages, reshaping of packed Long layout constraints,
 * stepped range arithmetic, 4x4 float matrix inversion, a per-group bit transform, editing of type
 * attribute sets, starting a coroutine block directly, and escaping bytes to printable text. The
 * helpers share no state and can be called in any order. An instance carries only a kind number.
 * The companion holds ready-made instances for kinds 2, 6 and 8, a few named markers and a mutable
 * sharedCache slot.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutOrientation
import com.google.android.gms.internal.measurement.zzje
import com.google.errorprone.annotations.CanIgnoreReturnValue
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 공통적으로 사용되는 util class
 *
 */
@LibraryApi
open class CommonUtils(val kind: Int) : ValueSupplier {

    /**
     * Only kind 6, the kind used by NULL_REQUEST_DATA, prints a fixed name; every other kind, such
     * as KIND_TWO or KIND_EIGHT, uses the inherited toString.
     */
    override fun toString(): String = when (kind) {
        6 -> "coil.request.NullRequestData"
        else -> super.toString()
    }

    override fun zza(): Any {
        val registered = FlagDefaults.registered
        return com.google.android.gms.internal.measurement.r0.b.zza().B().toInt()
    }

    companion object {
        @JvmField
        var sharedCache: SharedCache? = null

        @JvmField
        val KIND_TWO = CommonUtils(2)

        @JvmField
        val REMOVED_TASK = NamedMarker(2, "REMOVED_TASK")

        @JvmField
        val CLOSED_EMPTY = NamedMarker(2, "CLOSED_EMPTY")

        @JvmField
        val KOTLIN_TYPE_REFINER = NamedKey(3, "KotlinTypeRefiner")

        @JvmField
        val NULL_REQUEST_DATA = CommonUtils(6)

        @JvmField
        val KIND_EIGHT = CommonUtils(8)

        @ExperimentalApi
        @JvmStatic
        fun createFontVariation(weight: Int, width: TypefaceWeight, slant: Int): ResourceFontSpec {
            val filteredAxes = emptyArray<VariationSetting>()
            // width.value, not weight, is the number that is range-checked and stored as the
            // weight setting; weight itself passes unchanged as the first argument of
            // ResourceFontSpec.
            val intValue = width.value
            // The accepted range is 1 through 1000 inclusive, so 0 and 1001 both reach
            // Precondition.fail.
            if (!(1 <= intValue && intValue < 1001)) {
                Precondition.fail("'wght' value must be in [1, 1000]. Actual: $intValue")
            }
            val weightSetting = WeightSetting(intValue)
            // slant is an Int, so after conversion only 0 and 1 lie inside 0.0f..1.0f; slant 2
            // becomes 2.0f and fails the check.
            val italic = slant.toFloat()
            if (!(0.0f <= italic && italic <= 1.0f)) {
                Precondition.fail("'ital' must be in 0.0f..1.0f. Actual: $italic")
            }
            val italicSetting = ItalicSetting(italic)
            // The settings hold exactly the weight and italic entries, because filteredAxes is
            // always empty; the last argument is fixed at 0.
            return ResourceFontSpec(weight, width, slant, VariationSettings(weightSetting, italicSetting, *filteredAxes), 0)
        }

        /**
         * No range checks are needed here: the spec uses TypefaceWeight.DEFAULT, slant 0 and an
         * empty VariationSettings.
         */
        @JvmStatic
        fun createDefaultVariation(weight: Int): ResourceFontSpec =
            ResourceFontSpec(weight, TypefaceWeight.DEFAULT, 0, VariationSettings(), 0)

        /**
         * key와 value가 null이 아닌지 검사하는 util 함수
         *
         * @param key      키
         * @param value     밸류
         */
        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // The key is tested first, so when both are null the message reports the null key,
            // reading "null key in entry: null=null".
            if ((key == null)) {
                throw NullPointerException("null key in entry: null=" + value)
            } else if ((value == null)) {
                throw NullPointerException("null value in entry: " + key + "=null")
            }
        }

        /**
         * 입력한 수가 음수가 아닌지 검사하는 util 함수
         *
         * @param number      검사할 수
         * @param itemName    수의 명칭
         */
        @CanIgnoreReturnValue
        @JvmStatic
        fun checkNonNegative(number: Int, itemName: String) {
            // Zero passes; only values below zero throw, e.g. -1 with itemName "size" gives "size
            // cannot be negative but was: -1".
            if ((number < 0)) {
                throw IllegalArgumentException("$itemName cannot be negative but was: $number")
            }
        }

        /**
         * 입력한 값이 null이 아닌지 검사하는 util 함수
         *
         * @param exceptionMessage null일 경우 throw할 NullPointerException의 메시지
         * @param arg              null 검사할 값
         */
        @CanIgnoreReturnValue
        @JvmStatic
        fun checkNotNull(exceptionMessage: String, arg: Any?) {
            if ((arg == null)) {
                throw NullPointerException(exceptionMessage)
            }
        }

        /**
         * remove를 호출하기 전에 next가 호출되었는지 검사하는 util 함수
         *
         * @param canRemove     remove가 가능한 상황인지 여부
         */
        @JvmStatic
        fun checkRemoveCalled(canRemove: Boolean) {
            StateChecks.checkState(
                canRemove,
                "no calls to next() since the last call to remove()"
            )
        }

        /**
         * 입력한 Constraints를 배치 방향에 맞게 방향을 변경해주는 함수
         *
         * @param constraints   바꿀 Constraints
         * @param orientation   방향 정보
         */
        @JvmStatic
        fun orientConstraints(
            constraints: Long,
            orientation: LayoutOrientation,
        ): Long = ConstraintsFactory.create(
            if ((orientation == LayoutOrientation.Horizontal)) PackedConstraints.minWidth(constraints) else PackedConstraints.minHeight(constraints),
            if ((orientation == LayoutOrientation.Horizontal)) PackedConstraints.maxWidth(constraints) else PackedConstraints.maxHeight(constraints),
            if ((orientation == LayoutOrientation.Horizontal)) PackedConstraints.minHeight(constraints) else PackedConstraints.minWidth(constraints),
            if ((orientation == LayoutOrientation.Horizontal)) PackedConstraints.maxHeight(constraints) else PackedConstraints.maxWidth(constraints),
        )

        /**
         * 최소 너비를 0 으로 바꾼 제약을 반환한다. mask 의 4 비트가 켜져 있을 때만 최소 높이를 유지하고, 아니면 0 으로 바꾼다.
         *
         * @param mask 최소 높이 유지 여부를 담은 비트 마스크
         * @param constraints 입력 컨스트레인트
         */
        @JvmStatic
        fun fixedWidthConstraints(mask: Int, constraints: Long): Long {
            // Only the bit with value 4 matters: mask 5 or 4 keeps the incoming min height, mask 3
            // or 0 drops it to 0; min width is always 0 and both maxima pass through.
            return ConstraintsFactory.create(
                0,
                PackedConstraints.maxWidth(constraints),
                if ((mask and 0b100) != 0) PackedConstraints.minHeight(constraints) else 0,
                PackedConstraints.maxHeight(constraints),
            )
        }

        /**
         * targetBound 부터 step 간격으로 minBound 까지 진행할 때 마지막으로 도달하는 값을 반환
         *
         * @param step 단계 간 증감 값
         * @param targetBound 시작 값
         * @param minBound 끝 값
         *
         * @throws IllegalArgumentException step 이 0 일 경우
         *
         * @return 마지막 값
         */
        @JvmStatic
        fun findLastInStep(targetBound: Int, minBound: Int, step: Int): Int {
            // The result is the last value of targetBound, targetBound+step, and so on that does
            // not pass minBound; when targetBound already sits at or beyond minBound in the step's
            // direction, minBound itself is returned.
            when {
                step > 0 -> {
                    if ((targetBound < minBound)) {
                        // Kotlin's % keeps the sign of the dividend, so each remainder is shifted
                        // into 0 until step; e.g. -3 % 4 is -3 and becomes 1.
                        val diff = (minBound % step).let { if (it < 0) it + step else it }
                        val diff2 = (targetBound % step).let { if (it < 0) it + step else it }
                        val floor = ((diff - diff2) % step).let { if (it < 0) it + step else it }
                        // Example: targetBound 1, minBound 10, step 4 gives remainders 2 and 1,
                        // floor 1 and result 9, the last of 1, 5, 9.
                        return minBound - floor
                    }
                }

                step < 0 -> {
                    if ((targetBound > minBound)) {
                        val absStep = -step
                        val diff = (targetBound % absStep).let { if (it < 0) it + absStep else it }
                        val diff2 = (minBound % absStep).let { if (it < 0) it + absStep else it }
                        val floor = ((diff - diff2) % absStep).let { if (it < 0) it + absStep else it }
                        // Example: targetBound 10, minBound 1, step -4 gives remainders 2 and 1,
                        // floor 1 and result 2, the last of 10, 6, 2.
                        return minBound + floor
                    }
                }

                else -> {
                    // A zero step lands here and throws; the other branches would otherwise take a
                    // remainder by zero.
                    throw IllegalArgumentException("Step is zero.")
                }
            }
            return minBound
        }

        /**
         * 4x4 행렬의 역행렬을 구한다.
         *
         * @param source 역행렬을 구할 4x4 행렬
         * @param result 결과를 저장할 float 배열
         *
         * @return 역행렬 구하기 성공 여부
         */
        @JvmStatic
        fun invertMatrix(source: FloatArray, result: FloatArray): Boolean {
            // Arrays that are too short return false before anything is written; in longer arrays
            // only the first 16 entries are read or written.
            if (source.size < 16 || result.size < 16) return false

            // All 16 inputs are copied into locals before any write, so result may be the very
            // same array as source.
            val a1 = source[0]
            val a2 = source[1]
            val a3 = source[2]
            val a4 = source[3]

            val b1 = source[4]
            val b2 = source[5]
            val b3 = source[6]
            val b4 = source[7]

            val c1 = source[8]
            val c2 = source[9]
            val c3 = source[10]
            val c4 = source[11]

            val d1 = source[12]
            val d2 = source[13]
            val d3 = source[14]
            val d4 = source[15]

            // Each pair name such as a2b1 is a 2x2 determinant taken from one column pair of the
            // first two groups of four (a, b); the c..d names do the same for the last two groups.
            // These twelve minors feed both the determinant and every cofactor.
            val a2b1 = a1 * b2 - a2 * b1
            val a3b1 = a1 * b3 - a3 * b1
            val a4b1 = a1 * b4 - a4 * b1
            val a3b2 = a2 * b3 - a3 * b2
            val a4b2 = a2 * b4 - a4 * b2
            val a4b3 = a3 * b4 - a4 * b3
            val c1d2 = c1 * d2 - c2 * d1
            val c1d3 = c1 * d3 - c3 * d1
            val c1d4 = c1 * d4 - c4 * d1
            val c2d3 = c2 * d3 - c3 * d2
            val c2d4 = c2 * d4 - c4 * d2
            val c3d4 = c3 * d4 - c4 * d3

            // The determinant is a sum of products of complementary minors; for the identity
            // matrix a2b1 and c3d4 are 1 and every other term is 0, so det is 1.
            val det =
                a2b1 * c3d4 - a3b1 * c2d4 + a4b1 * c2d3 + a3b2 * c1d4 - a4b2 * c1d3 + a4b3 * c1d2

            // Only an exact zero counts as singular, and in that case result is left untouched.
            if (det == 0f) return false

            val idet = 1.0f / det

            // Each entry is a signed cofactor built from the same minors and scaled by 1/det; with
            // the identity as input, the identity is written back.
            result[0] = (+b2 * c3d4 - b3 * c2d4 + b4 * c2d3) * idet
            result[1] = (-a2 * c3d4 + a3 * c2d4 - a4 * c2d3) * idet
            result[2] = (+d2 * a4b3 - d3 * a4b2 + d4 * a3b2) * idet
            result[3] = (-c2 * a4b3 + c3 * a4b2 - c4 * a3b2) * idet

            result[4] = (-b1 * c3d4 + b3 * c1d4 - b4 * c1d3) * idet
            result[5] = (+a1 * c3d4 - a3 * c1d4 + a4 * c1d3) * idet
            result[6] = (-d1 * a4b3 + d3 * a4b1 - d4 * a3b1) * idet
            result[7] = (+c1 * a4b3 - c3 * a4b1 + c4 * a3b1) * idet

            result[8] = (+b1 * c2d4 - b2 * c1d4 + b4 * c1d2) * idet
            result[9] = (-a1 * c2d4 + a2 * c1d4 - a4 * c1d2) * idet
            result[10] = (+d1 * a4b2 - d2 * a4b1 + d4 * a2b1) * idet
            result[11] = (-c1 * a4b2 + c2 * a4b1 - c4 * a2b1) * idet

            result[12] = (-b1 * c2d3 + b2 * c1d3 - b3 * c1d2) * idet
            result[13] = (+a1 * c2d3 - a2 * c1d3 + a3 * c1d2) * idet
            result[14] = (-d1 * a3b2 + d2 * a3b1 - d3 * a2b1) * idet
            result[15] = (+c1 * a3b2 - c2 * a3b1 + c3 * a2b1) * idet

            // Past the zero check det is non-zero, so reaching this line always returns true.
            return det != 0f
        }

        /**
         * [TypeNode]가 [RangeTypeNode]인지 검사
         */
        @JvmStatic
        val TypeNode.isWrappedType: Boolean
            get() = unwrap() is RangeTypeNode

        /**
         * [TypeNode]가 [RangeTypeNode]인지 검사 후 해당 [RangeTypeNode]의 [RangeTypeNode.lower]를 반환
         */
        @JvmStatic
        val TypeNode.lowerBound: SimpleTypeNode
            get() = when (val type = unwrap()) {
                is RangeTypeNode -> type.lower
                is SimpleTypeNode -> type
            }

        /**
         * [TypeNode]가 [RangeTypeNode]인지 검사 후 해당 [RangeTypeNode]의 [RangeTypeNode.upper]를 반환
         */
        @JvmStatic
        val TypeNode.upperBound: SimpleTypeNode
            get() = when (val type = unwrap()) {
                is RangeTypeNode -> type.upper
                is SimpleTypeNode -> type
            }

        /**
         * 각 3비트 묶음에서 최하위 비트는 그대로 두고, 가운데 비트는 위 두 비트의 OR, 최상위 비트는 AND 로 바꾼다.
         *
         * @param vectorKey 변환할 Int
         */
        @JvmStatic
        fun interleaveBits(vectorKey: Int): Int {
            // Bits are taken in groups of three from bit 0. low picks bit 1 and high picks bit 2
            // of each group up to bit 29, while the keep mask passes bit 0 of each group, plus
            // bits 30 and 31, through unchanged.
            val low = 0x12492492 and vectorKey
            val high = 0x24924924 and vectorKey
            // Example: 4 (only the top bit of the first group) becomes 2, 2 stays 2, and 6 stays
            // 6. high never has bit 31 set, so the signed shift pulls in no sign bits.
            return (vectorKey and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
        }

        /**
         * 속성 집합의 어노테이션 속성을 주어진 어노테이션으로 바꾼 속성 집합을 반환하는 함수
         *
         * @param node 새 어노테이션
         * @return 어노테이션 속성이 바뀐 속성 집합
         */
        @JvmStatic
        fun TypeAttributeSet.withEntry(node: AnnotationSet): TypeAttributeSet {
            // This tests reference identity, not equals, so an equal but distinct AnnotationSet
            // still goes through the rebuild below.
            if (annotations === node) {
                return this
            }

            var tempHub = this

            // Any current annotations attribute is filtered out of arrayMap, and a new set is
            // created only when the filter actually dropped an entry.
            val slot = tempHub.annotationsAttribute
            if (slot != null) {
                tempHub = if (!tempHub.isEmpty()) {
                    val children = tempHub.arrayMap.filter { it != slot }
                    if (children.size != tempHub.arrayMap.size) {
                        TypeAttributeSet.create(children)
                    } else {
                        tempHub
                    }
                } else {
                    tempHub
                }
            }
            // An empty node leaves the set with no annotations attribute, so passing an empty set
            // removes the annotations.
            if (!node.iterator().hasNext() && node.isEmpty()) {
                return tempHub
            }
            val attribute = AnnotationsAttribute(node)
            val registry = TypeAttributeSet.Companion
            // The id is looked up in the registry by the qualifiedName of the attribute key; a
            // null name throws at the !!.
            val id = registry.idFor(registry.idRegistry, attribute.key.qualifiedName!!, RegistryLambda(3, registry))
            // The new attribute is added only when the slot at id is free; an empty set gets a
            // one-element set directly, and otherwise the set is rebuilt through
            // TypeAttributeSet.create.
            if (tempHub.arrayMap[id] == null) {
                tempHub = if (tempHub.isEmpty()) {
                    TypeAttributeSet(ListFactory.of(attribute))
                } else {
                    TypeAttributeSet.create(kotlin.collections.d.m0(attribute, kotlin.collections.d.A0(tempHub)))
                }
            }
            return tempHub
        }

        /**
         * [block]을 [receiver]에 대해 곧바로 시작하고, 일시 중단되지 않았으면 [scope]의 완료 결과를 반환
         *
         * @param scope 결과를 완료할 코루틴
         * @param receiver [block]의 receiver
         * @param block 실행할 블록
         * @return 일시 중단 표식 또는 완료 결과
         */
        @JvmStatic
        fun runCoroutine(scope: ScopedJob, receiver: ScopedJob, block: suspend ScopedJob.() -> Any?): Any? {
            // scope is the completion of block, and anything block throws before its first
            // suspension is wrapped in FailedState instead of escaping from this call.
            val o = try {
                block.startCoroutineUninterceptedOrReturn(receiver, scope)
            } catch (exception: Throwable) {
                FailedState(exception, false)
            }
            val obj = COROUTINE_SUSPENDED

            return when {
                // When block suspends, the marker goes back to the caller, and scope receives the
                // outcome once block resumes.
                o === obj -> o
                else -> {
                    // A result that arrives without suspending goes through tryComplete:
                    // WAITING_CHILDREN is reported as suspended, a FailedState rethrows its cause,
                    // and anything else is unboxed and returned.
                    val response = scope.tryComplete(o)
                    if (response === CoroutineSymbols.WAITING_CHILDREN) obj else {
                        if (response is FailedState) {
                            throw response.cause
                        }
                        CoroutineSymbols.unbox(response)
                    }
                }
            }
        }

        /**
         * 컴포저에서 얻은 리소스로 문자열을 조회한다.
         */
        @JvmStatic
        fun getStringResource(id: Int, composer: androidx.compose.runtime.a): String =
            ComposeResources.resourcesOf(composer).getString(id)

        /**
         * 배치 방향이 가로가 아니면 가로와 세로 제약을 맞바꾼 Constraints를 반환
         *
         * @param constraints 바꿀 Constraints
         * @param orientation 방향 정보
         */
        @JvmStatic
        fun transposeConstraints(constraints: Long, orientation: LayoutOrientation): Long =
            if ((orientation == LayoutOrientation.Horizontal)) {
                // The horizontal branch puts the four values back in their original places; the
                // vertical branch swaps the width pair with the height pair, giving the same
                // result as orientConstraints.
                ConstraintsFactory.create(
                    PackedConstraints.minWidth(constraints),
                    PackedConstraints.maxWidth(constraints),
                    PackedConstraints.minHeight(constraints),
                    PackedConstraints.maxHeight(constraints),
                )
            } else {
                ConstraintsFactory.create(
                    PackedConstraints.minHeight(constraints),
                    PackedConstraints.maxHeight(constraints),
                    PackedConstraints.minWidth(constraints),
                    PackedConstraints.maxWidth(constraints),
                )
            }

        /**
         * An empty set maps to the shared TypeAttributeSet.EMPTY; otherwise the result holds a
         * single annotations attribute that wraps this set.
         */
        @JvmStatic
        fun AnnotationSet.fromList(): TypeAttributeSet =
            if (isEmpty()) {
                TypeAttributeSet.EMPTY
            } else {
                TypeAttributeSet.create(ListFactory.of(AnnotationsAttribute(this)))
            }

        @JvmStatic
        fun escapeBytes(input: zzje): String {
            // The builder is presized to g(), one character per position, although escapes make
            // the output longer.
            val builder = StringBuilder(input.g())
            for (i in 0 until input.g()) {
                // Values outside the escape table and outside 0x20..0x7e become a backslash and
                // three octal digits, with the first digit masked to two bits; e.g. 0 gives \000
                // and -128 (0xFFFFFF80 as UInt) gives \200.
                when (val byte = input.a(i).toInt()) {
                    // 34, 39 and 92 lie inside the printable range below, but when takes the first
                    // matching branch, so they are escaped before that range could copy them raw.
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    0x7 -> builder.append("\\a")
                    0x8 -> builder.append("\\b")
                    0x9 -> builder.append("\\t")
                    0xA -> builder.append("\\n")
                    0xB -> builder.append("\\v")
                    0xC -> builder.append("\\f")
                    0xD -> builder.append("\\r")
                    in 0x20..0x7e -> builder.append(byte.toChar())
                    else -> builder.append('\\').append((((byte.toUInt() shr 6) and 3u) + '0'.code.toUInt()).toInt().toChar())
                        .append((((byte.toUInt() shr 3) and 7u) + '0'.code.toUInt()).toInt().toChar())
                        .append(((byte.toUInt() and 7u) + '0'.code.toUInt()).toInt().toChar())
                }
            }
            return builder.toString()
        }
    }
}

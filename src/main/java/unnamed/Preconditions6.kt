/*
 * Gathers static checks that throw IllegalArgumentException, IllegalStateException,
 * IndexOutOfBoundsException or NullPointerException when a condition fails, formatting the message
 * only on the failing path. The index checks share sizeMessage, which picks the text for whichever
 * bound was broken. mapTypeToDescriptor turns a Kotlin compiler type into a JVM type value by
 * recursing on rewritten types (suspend functions, intersections, array elements, inline classes,
 * type parameters and aliases) and names classes through getInternalClassName. It passes class and
 * primitive results to the given writer, but array and error types return without that call. The
 * remaining helpers handle coroutine exception reporting, hash bit mixing and the escaping of byte
 * strings.
 */
package unnamed

import com.google.android.gms.internal.cast.zztc
import com.google.errorprone.annotations.CanIgnoreReturnValue
import java.util.concurrent.CancellationException
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.Variance

public open class Preconditions6 : ConfigResolver, ConfigProvider {
    override fun resolveConfig(): Any {
        val methods = ClientMethod.ALL
        return com.google.android.gms.internal.measurement.r0.b.zza().z()
    }

    public companion object {
        /**
         * Callers pass an index already known to be out of range. A negative index is reported
         * first, then a negative size throws IllegalArgumentException instead of returning text.
         * Index -1 gives "index (-1) must not be negative", and index 7 with size 5 gives "index
         * (7) must not be greater than size (5)".
         */
        @JvmStatic
        fun sizeMessage(index: Int, size: Int, desc: String): String {
            return if (index < 0) {
                LenientFormatter.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException(CodecHelper.appendInt(size, "negative size: "))
            } else { // index > size
                LenientFormatter.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        /**
         * first and second fill the template's placeholders in that order, and nothing is
         * formatted while expression is true.
         */
        @JvmStatic
        fun checkArgumentInts(
            first: Int,
            second: Int,
            errorMessageTemplate: String,
            expression: Boolean
        ) {
            if (!expression) {
                throw IllegalArgumentException(LenientFormatter.lenientFormat(errorMessageTemplate, first, second))
            }
        }

        /**
         * Here expression comes last, but checkArgumentFormatted takes it first, so each call must
         * follow its own signature.
         */
        @JvmStatic
        fun checkArgumentLong(value: Long, errorMessageTemplate: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(LenientFormatter.lenientFormat(errorMessageTemplate, value))
            }
        }

        /**
         * The template comes before the value here, the reverse of checkArgumentLong.
         */
        @JvmStatic
        fun checkArgumentInt(errorMessageTemplate: String, value: Int, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(LenientFormatter.lenientFormat(errorMessageTemplate, value))
            }
        }

        /**
         * The exception carries no message.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Kotlin's toString on a nullable value turns a null errorMessage into the text "null"
         * rather than failing.
         */
        @JvmStatic
        fun checkArgumentWithMessage(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkArgumentFormatted(
            expression: Boolean,
            errorMessageTemplate: String,
            errorMessageArg: Any?
        ) {
            if (!expression) {
                throw IllegalArgumentException(LenientFormatter.lenientFormat(errorMessageTemplate, errorMessageArg))
            }
        }

        /**
         * Accepts 0 <= index < size. Index 3 with size 3 gives "index (3) must be less than size
         * (3)". A non-negative index with a negative size throws IllegalArgumentException built
         * from "negative size: " and size instead, while a negative index is reported as negative
         * whatever size is.
         */
        @CanIgnoreReturnValue
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException(CodecHelper.appendInt(size, "negative size: "))
                }
                LenientFormatter.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                LenientFormatter.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * When reference is null, the !! throws a NullPointerException with no message. Reading
         * javaClass only forces that dereference, and its value is discarded.
         */
        @CanIgnoreReturnValue
        @JvmStatic
        fun checkNonNullReference(reference: Any?) {
            reference!!.javaClass
        }

        /**
         * A null errorMessage yields the text "null".
         */
        @CanIgnoreReturnValue
        @JvmStatic
        fun checkNotNullWithMessage(reference: Any?, errorMessage: Any?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        /**
         * Position checks allow index == limit, unlike checkElementIndex: with limit 3, index 3
         * passes and index 4 fails with sizeMessage's "greater than size" text.
         */
        @CanIgnoreReturnValue
        @JvmStatic
        fun checkPositionIndex(index: Int, limit: Int) {
            if (index < 0 || index > limit) {
                throw IndexOutOfBoundsException(this.sizeMessage(index, limit, "index"))
            }
        }

        /**
         * Passes when 0 <= start <= end <= limit. The message names the first broken rule in this
         * order: start outside [0, limit], end outside [0, limit], then end before start. Start 2,
         * end 1, limit 5 reaches the last case: "end index (1) must not be less than start index
         * (2)". A negative limit makes sizeMessage throw IllegalArgumentException instead.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, limit: Int) {
            if (start < 0 || end < start || end > limit) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > limit) this.sizeMessage(start, limit, "start index")
                    else if (end < 0 || end > limit) this.sizeMessage(end, limit, "end index")
                    else LenientFormatter.lenientFormat(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start,
                    )
                )
            }
        }

        /**
         * The state checks mirror the argument checks, but they throw IllegalStateException.
         */
        @JvmStatic
        fun checkStateInt(errorMessageTemplate: String, value: Int, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(LenientFormatter.lenientFormat(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkStateWithMessage(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkStateFormatted(
            expression: Boolean,
            errorMessageTemplate: String,
            errorMessageArg: Any?
        ) {
            if (!expression) {
                throw IllegalStateException(LenientFormatter.lenientFormat(errorMessageTemplate, errorMessageArg))
            }
        }

        /**
         * Builds the name by recursing up through the containers. A package prefix has its dots
         * turned into slashes, and each enclosing class adds "$" before the nested name, so Inner
         * in Outer in package a.b gives "a/b/Outer$Inner", and a class in the root package gives
         * just its identifier. A null or special name becomes SpecialNames.DEFAULT_NAME, and any
         * container that is neither a package fragment nor a class throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun getInternalClassName(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingConfiguration): String {
            val containingDeclaration = klass.getContainingDeclaration()
            var name = klass.getName()
            if (name == null || name.isSpecial) {
                name = SpecialNames.DEFAULT_NAME
            }
            val identifier = name.getIdentifier()
            if (containingDeclaration is PackageFragmentDescriptor) {
                val fqName = containingDeclaration.getFqName()
                return if (!fqName.isRoot()) fqName.asString().replace('.', '/') + "/" + identifier else identifier
            }

            val container = containingDeclaration as? ClassDescriptor
                ?: throw IllegalArgumentException("Unexpected container: $containingDeclaration for $klass")
            return getInternalClassName(container, typeMappingConfiguration) + "\$" + identifier
        }

        /**
         * A CancellationException returns without reporting. Otherwise,
         * CoroutineExceptionHandling.handle is reached only when report itself throws, and nothing
         * more is done with e after a successful report.
         */
        @JvmStatic
        fun handleCoroutineException(e: Throwable, context: kotlin.coroutines.d) {
            if (e is CancellationException) return
            try {
                UndeliverableErrors.report(e)
            } catch (t: Throwable) {
                // Reporting failed: keep its failure and fall back to the context's handling
                ThrowableUtils.addSuppressed(e, t)
                CoroutineExceptionHandling.handle(e, context)
            }
        }

        /**
         * A flexible type also counts when its delegate is a TypeParameterLikeType, not only when
         * the unwrapped type is one.
         */
        @JvmStatic
        fun isTypeParameterLike(type: KotlinType): Boolean {
            val unwrapped = type.unwrap()
            return unwrapped is TypeParameterLikeType ||
                (unwrapped is FlexibleType && unwrapped.getDelegate() is TypeParameterLikeType)
        }

        /**
         * Works in stages that each return early: the suspend function rewrite, built-in
         * primitives and mapped Kotlin classes, intersections, error types, arrays, classes, type
         * parameters and finally type aliases. Anything left over throws
         * UnsupportedOperationException. Recursive calls pass mode along unchanged, except for
         * array elements and the underlying types of inline classes.
         */
        @JvmStatic
        fun mapTypeToDescriptor(kotlinType: KotlinType, mode: TypeMappingMode, writeGenericType: GenericTypeWriter): Any {
            val typeFactory = JvmTypeFactory.INSTANCE
            val configuration = TypeMappingConfiguration.DEFAULT
            // A suspend function type is rebuilt as an ordinary function type with the same
            // annotations and receivers and a nullable Any return type. Its parameter list is made
            // by kotlin.collections.d.m0 from a simple type over the continuation class applied to
            // returnType plus the original parameter types. The rebuilt type keeps the original
            // nullability and is mapped again.
            if (FunctionTypes.isSuspendFunctionType(kotlinType)) {
                FunctionTypes.isSuspendFunctionType(kotlinType)
                val builtIns = KotlinTypeUtils.getBuiltIns(kotlinType)
                val annotations = kotlinType.getAnnotations()
                val receiverType = FunctionTypes.getReceiverTypeFromFunctionType(kotlinType)
                val contextReceiverTypes = FunctionTypes.getContextReceiverTypes(kotlinType)
                val valueParameters = FunctionTypes.getValueParameterProjections(kotlinType)
                val parameterTypes = ArrayList<KotlinType>(IterableSizes.collectionSizeOrDefault(valueParameters, 10))
                for (projection in valueParameters) {
                    parameterTypes.add(projection.getType())
                }
                val attributes = TypeAttributes.EMPTY
                val continuationConstructor = SuspendTypes.continuationClass.getTypeConstructor()
                FunctionTypes.getReturnTypeFromFunctionType(kotlinType)
                val returnType = kotlin.collections.d.f0(kotlinType.getArguments()).getType()
                return mapTypeToDescriptor(
                    FunctionTypes.createFunctionType(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceiverTypes,
                        kotlin.collections.d.m0(
                            KotlinTypeFactory.simpleType(
                                attributes,
                                continuationConstructor,
                                listOf(KotlinTypeUtils.asTypeProjection(returnType)),
                                false,
                                null,
                            ),
                            parameterTypes,
                        ),
                        KotlinTypeUtils.getBuiltIns(kotlinType).getNullableAnyType(),
                        false,
                    ).makeNullableAsSpecified(kotlinType.isMarkedNullable()),
                    mode,
                    writeGenericType,
                )
            }

            // This stage covers only class type constructors. When nothing here matches, result
            // stays null and control falls through to the later stages.
            val constructorMarker = SimpleClassicTypeSystemContext.INSTANCE.typeConstructor(kotlinType)
            var result: PrimitiveTypeCode? = null
            if (ClassicTypeContext.INSTANCE.isClassTypeConstructor(constructorMarker)) {
                // Every branch below rejects a constructor marker that is not a TypeConstructor
                // with IllegalArgumentException, whose message names the marker and its class.
                if (constructorMarker !is TypeConstructor) {
                    val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(constructorMarker)
                        .append(", ")
                    throw IllegalArgumentException(
                        ClassNames.appendClassName(Reflections.factory, constructorMarker.javaClass, builder).toString()
                    )
                }
                val primitiveType = BuiltIns.getPrimitiveType(constructorMarker.getDeclarationDescriptor() as ClassDescriptor)
                if (primitiveType != null) {
                    // As a when expression over an enum, this must list every PrimitiveType entry
                    // or it stops compiling.
                    val primitive = when (primitiveType) {
                        PrimitiveType.BOOLEAN -> PrimitiveTypeCode.BOOLEAN
                        PrimitiveType.CHAR -> PrimitiveTypeCode.CHAR
                        PrimitiveType.BYTE -> PrimitiveTypeCode.BYTE
                        PrimitiveType.SHORT -> PrimitiveTypeCode.SHORT
                        PrimitiveType.INT -> PrimitiveTypeCode.INT
                        PrimitiveType.FLOAT -> PrimitiveTypeCode.FLOAT
                        PrimitiveType.LONG -> PrimitiveTypeCode.LONG
                        PrimitiveType.DOUBLE -> PrimitiveTypeCode.DOUBLE
                    }
                    result = primitive
                    // Nullable primitives are mapped to their wrapper classes
                    if (ClassicTypeContext.INSTANCE.isNullableType(kotlinType) ||
                        ClassicTypeContext.INSTANCE.hasAnnotation(kotlinType, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
                    ) {
                        // If primitive has no jvmPrimitiveType, the primitive code is kept even
                        // for a nullable type.
                        val jvmPrimitiveType = primitive.jvmPrimitiveType
                        if (jvmPrimitiveType != null) {
                            result = PrimitiveTypeCode.ObjectType(
                                JvmClassNames.byFqName(jvmPrimitiveType.getWrapperFqName()).getInternalName()
                            )
                        }
                    }
                } else {
                    if (constructorMarker !is TypeConstructor) {
                        val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(constructorMarker)
                            .append(", ")
                        throw IllegalArgumentException(
                            ClassNames.appendClassName(Reflections.factory, constructorMarker.javaClass, builder).toString()
                        )
                    }
                    // A primitive array becomes "[" followed by the JVM descriptor of its element
                    // type.
                    val arrayElementType =
                        BuiltIns.getPrimitiveArrayElementType(constructorMarker.getDeclarationDescriptor() as ClassDescriptor)
                    if (arrayElementType != null) {
                        result = JvmTypeFactory.createFromString("[" + JvmPrimitiveType.get(arrayElementType).getDesc())
                    } else {
                        if (constructorMarker !is TypeConstructor) {
                            val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(constructorMarker).append(", ")
                            throw IllegalArgumentException(
                                ClassNames.appendClassName(Reflections.factory, constructorMarker.javaClass, builder).toString()
                            )
                        }
                        val classifier = constructorMarker.getDeclarationDescriptor()
                        // Only classes under the Kotlin package are looked up in
                        // JavaKotlinClassMap, and any other class leaves result null.
                        if (classifier != null && BuiltIns.isUnderKotlinPackage(classifier)) {
                            if (constructorMarker !is TypeConstructor) {
                                val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(constructorMarker).append(", ")
                                throw IllegalArgumentException(
                                    ClassNames.appendClassName(Reflections.factory, constructorMarker.javaClass, builder).toString()
                                )
                            }
                            val classDescriptor = constructorMarker.getDeclarationDescriptor() as ClassDescriptor
                            val classId = JavaKotlinClassMap.mapKotlinToJava(DescriptorUtilsKt.h(classDescriptor))
                            if (classId != null) {
                                // When the Java class appears as the Java side of a mutability
                                // mapping, the result is null unless mode ignores mutability. Such
                                // a type then falls through to the class stage below, which names
                                // the Kotlin class itself, while every other mapped class gets the
                                // Java class's internal name.
                                result = if (!mode.isMutabilityIgnored &&
                                    JavaKotlinClassMap.mutabilityMappings.any { it.javaClassId == classId }
                                ) {
                                    null
                                } else {
                                    typeFactory.createObjectType(JvmClassNames.internalNameByClassId(classId))
                                }
                            }
                        }
                    }
                }
            }

            if (result != null) {
                // Boxing applies to any primitive result when mode asks for it, including non-null
                // types.
                if (mode.needPrimitiveBoxing && result is PrimitiveTypeCode.Primitive) {
                    // When primitives are boxed, `int` etc. become `java/lang/Integer` etc.
                    val jvmPrimitiveType = result.jvmPrimitiveType
                    if (jvmPrimitiveType != null) {
                        result = PrimitiveTypeCode.ObjectType(
                            JvmClassNames.byFqName(jvmPrimitiveType.getWrapperFqName()).getInternalName()
                        )
                    }
                }
                // The writer sees the final result, after any boxing.
                writeGenericType.write(kotlinType, result, mode)
                return result
            }

            val typeConstructor = kotlinType.getConstructor()
            // An intersection type is mapped through its alternative type, with arguments replaced
            // by star projections. If it has no alternative type, that is treated as an internal
            // error.
            if (typeConstructor is IntersectionTypeConstructor) {
                val alternativeType = typeConstructor.alternativeType
                if (alternativeType == null) {
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: " +
                            kotlin.collections.d.d0(typeConstructor.intersectedTypes, null, null, null, null, 63),
                    )
                }
                return mapTypeToDescriptor(KotlinTypeUtils.replaceArgumentsWithStarProjections(alternativeType), mode, writeGenericType)
            }

            val descriptor = typeConstructor.getDeclarationDescriptor()
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

            // Error types map to the fixed object type "error/NonExistentClass" without calling
            // the writer.
            if (ErrorTypes.isError(descriptor)) {
                val errorType = typeFactory.createObjectType("error/NonExistentClass")
                descriptor as ClassDescriptor
                return errorType
            }

            val isClass = descriptor is ClassDescriptor
            val isForAnnotationParameter = mode.isForAnnotationParameter
            // An array needs exactly one type argument. Its element is mapped recursively, and the
            // result is "[" plus the element's descriptor, with no writer call for the array
            // itself.
            if (isClass && BuiltIns.isArray(kotlinType)) {
                if (kotlinType.getArguments().size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val argument = kotlinType.getArguments()[0]
                val elementType = argument.getType()

                val elementDescriptor: Any =
                    if (argument.getProjectionKind() == Variance.IN_VARIANCE) {
                        // 'Array<in String>' is translated to 'Object[]'
                        typeFactory.createObjectType("java/lang/Object")
                    } else {
                        // The element mode follows the projection kind and falls back to mode when
                        // the matching argument mode is null, while annotation parameters keep
                        // mode unchanged.
                        val variance = argument.getProjectionKind()
                        mapTypeToDescriptor(
                            elementType,
                            if (isForAnnotationParameter) {
                                mode
                            } else {
                                when (variance) {
                                    Variance.IN_VARIANCE -> mode.contravariantArgumentMode ?: mode
                                    Variance.INVARIANT -> mode.invariantArgumentMode ?: mode
                                    else -> mode.covariantArgumentMode ?: mode
                                }
                            },
                            writeGenericType,
                        )
                    }

                return JvmTypeFactory.createFromString("[" + JvmTypeFactory.toDescriptor(elementDescriptor as PrimitiveTypeCode))
            }
            if (isClass) {
                // An inline class is replaced by its underlying type unless mode requires
                // wrapping. The recursive call uses a copy of mode with the second constructor
                // argument set to true and every other field copied. When no underlying type is
                // computed, the class is mapped as an ordinary class.
                if (InlineClasses.isInlineClass(descriptor) && !mode.needInlineClassWrapping) {
                    val underlyingType = InlineClassTypes.computeUnderlyingType(kotlinType, HashSet()) as KotlinType?
                    if (underlyingType != null) {
                        return mapTypeToDescriptor(
                            underlyingType,
                            TypeMappingMode(
                                mode.needPrimitiveBoxing,
                                true,
                                mode.isForAnnotationParameter,
                                mode.skipWildcards,
                                mode.skipWildcardsIfPossible,
                                mode.covariantArgumentMode,
                                mode.isMutabilityIgnored,
                                mode.contravariantArgumentMode,
                                mode.invariantArgumentMode,
                            ),
                            writeGenericType,
                        )
                    }
                }
                if (isForAnnotationParameter) {
                    // Inside annotation parameters, a KClass type maps to java/lang/Class.
                    if (BuiltIns.isConstructedFromGivenClass(descriptor as ClassDescriptor, StandardClassNames.FqNames.kClass)) {
                        val classType = PrimitiveTypeCode.ObjectType("java/lang/Class")
                        writeGenericType.write(kotlinType, classType, mode)
                        return classType
                    }
                }
                var classDescriptor = descriptor as ClassDescriptor
                classDescriptor.getOriginal()
                // An enum entry maps to its enclosing enum class, so all entries share the enum's
                // internal name.
                if (classDescriptor.getKind() == ClassKind.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.getContainingDeclaration() as ClassDescriptor
                }
                val original = classDescriptor.getOriginal()
                val objectType = typeFactory.createObjectType(getInternalClassName(original, configuration))
                writeGenericType.write(kotlinType, objectType, mode)
                return objectType
            }
            // A type parameter is mapped as its representative upper bound, made nullable when the
            // use is marked nullable. That call writes through NoOpGenericTypeWriter.INSTANCE
            // instead of writeGenericType.
            if (descriptor is TypeParameterDescriptor) {
                val upperBound = KotlinTypeUtils.getRepresentativeUpperBound(descriptor)
                return mapTypeToDescriptor(
                    if (kotlinType.isMarkedNullable()) KotlinTypeUtils.makeNullable(upperBound) else upperBound,
                    mode,
                    NoOpGenericTypeWriter.INSTANCE,
                )
            }
            // Type aliases are expanded only when mode.mapTypeAliases is set, and any other
            // descriptor kind reaching this point throws.
            if (descriptor !is TypeAliasDescriptor || !mode.mapTypeAliases) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapTypeToDescriptor(descriptor.getExpandedType(), mode, writeGenericType)
        }

        /**
         * Scrambles the bits of the given hash code.
         */
        @JvmStatic
        fun mixHash(value: Int): Int =
            (java.lang.Integer.rotateLeft((value * -862048943L).toInt(), 15) * 461845907L).toInt()

        /**
         * Escapes some characters of the given byte string.
         * Returned string will be in escaped ASCII representation.
         */
        @JvmStatic
        fun escapeBytes(bytes: zztc): String {
            val info = StringBuilder(bytes.g())

            for (i in 0 until bytes.g()) {
                val c = bytes.a(i).toInt()
                // Branch order matters here: backslash and both quote characters are printable,
                // but they match before the 0x20..0x7e range, so they are escaped while every
                // other printable value is copied as it is.
                when (c) {
                    // note: any octal escapes are padded out to three digits so that they don't
                    // "eat" characters that shouldn't be eaten
                    '\n'.toInt() -> info.append("\\n")
                    '\r'.toInt() -> info.append("\\r")
                    '\t'.toInt() -> info.append("\\t")
                    0x0B -> info.append("\\v")
                    0x07 -> info.append("\\a")
                    '\\'.toInt() -> info.append("\\\\")
                    '\''.toInt() -> info.append("\\\'")
                    '"'.toInt() -> info.append("\\\"")
                    0x08 -> info.append("\\b")
                    0x0C -> info.append("\\f")
                    in 0x20.toInt()..0x7e.toInt() -> info.append(c.toChar())
                    else -> {
                        // Any other value becomes a backslash and three octal digits taken from
                        // bits 6-7, 3-5 and 0-2, so c = 27 gives 0, 3, 3, or \033. The two-bit
                        // mask on the first digit keeps it within 0-3, so a negative c such as -1
                        // still gives \377.
                        info.append('\\')
                        info.append(('0'.toInt() + ((c ushr 6) and 0x3)).toChar())
                        info.append(('0'.toInt() + ((c ushr 3) and 0x7)).toChar())
                        info.append(('0'.toInt() + (c and 0x7)).toChar())
                    }
                }
            }

            return info.toString()
        }

        @JvmField
        public val INSTANCE: Preconditions6 = Preconditions6()

        /**
         * A second, separate instance: Preconditions6 declares no fields, so the two differ only
         * by identity.
         */
        @JvmField
        public val ALTERNATE_INSTANCE: Preconditions6 = Preconditions6()
    }
}

/*
 * Lazily computes the Kotlin type for the Java annotation held by a JavaAnnotationDescriptor,
 * trying up to three class lookups in turn. The fully qualified name is first looked up among the
 * module's built-ins. Next the annotation's info goes through the components' class resolver.
 * Last, a LayoutInfo built from the name's parent and short name goes, with the unresolved-classes
 * holder, to FindClassInModuleKt.c. The default type of whichever class is found is returned.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

/**
 * Resolves the type of the annotation's class.
 * <p>
 * If the annotation has no fully qualified name, returns an
 * {@link ErrorTypeKind#NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION error type} instead.
 */
public final class JavaClassResolver implements ComposeNodeFactory {
    public final JavaAnnotationDescriptor owner;

    public JavaClassResolver(JavaAnnotationDescriptor annotation) {
        this.owner = annotation;
    }

    @Override
    public final Object invoke() {
        JavaAnnotationDescriptor owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        QualifiedName fqName = owner.getFqName();
        RowSourceData annotation = owner.javaAnnotation;
        AnnotatedKotlinType cirKotlinType = null;
        if (fqName == null) {
            cirKotlinType = ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, annotation.toString());
        } else {
            ResolveContext context = owner.kind;

            // Built-ins are checked first, so names that match a built-in class never reach the
            // Java class resolver.
            ResolvedClass resolvedClass = DescriptorLookup.findClass(fqName, context.components.module.builtIns);
            if (resolvedClass == null) {
                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a annotationInfo = annotation.getAnnotationInfo();
                ResolverComponents components = context.components;
                resolvedClass = components.classResolver.resolve(annotationInfo);
                // Only when both earlier lookups return null does the code fall back to a search
                // in the module by name.
                if (resolvedClass == null) {
                    QualifiedName parent = fqName.parent();
                    LayoutInfo layoutInfo = new LayoutInfo(parent, HmacProtoSerializer.getChecked(parent, "parent(...)", fqName, "shortName(...)"));

                    UnresolvedClasses unresolvedClasses = components.lazyComponents.getValue().unresolvedClasses;
                    resolvedClass = FindClassInModuleKt.c(components.module, layoutInfo, unresolvedClasses);
                }
            }
            // This line is reached with the class from the first lookup that returned one.
            cirKotlinType = resolvedClass.getDefaultType();
        }
        return cirKotlinType;

    }
}

/*
 * Resolves a nested class name inside a lazily loaded Java class scope to a class descriptor, or
 * to null when nothing matches. invoke tries three sources in order. Names contained in scope.r's
 * result are loaded as real classes through the class finder's class loader. Names in scope.s's
 * result are produced by the generated-class provider. Any other name is looked up in scope.t's
 * map to build a synthetic descriptor. The owner scope supplies the name sets and the descriptor
 * scope.n used as owner, and the context supplies the shared components.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.builders.ListBuilder;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class ClassDescriptorResolver implements ContentCallback {
    public final DeclarationContext context;
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a owner;

    public ClassDescriptorResolver(DeclarationContext declarationContext, kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a owner) {
        this.owner = owner;
        this.context = declarationContext;
    }

    @Override
    public final Object invoke(Object obj) {
        Name name = (Name) obj;
        kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a scope = this.owner;
        Intrinsics.checkNotNullParameter(scope, "this$0");
        DeclarationContext declarationContext = this.context;
        Intrinsics.checkNotNullParameter(declarationContext, "$c");
        Intrinsics.checkNotNullParameter(name, "name");
        // Only the first matching branch runs, so a name found in both r and s is loaded as a real
        // class and never generated.
        boolean contains = scope.r.invoke().contains(name);
        ResolverComponents components = declarationContext.components;
        ClassDescriptor result = null;
        ClassDescriptor ownerDescriptor = scope.n;
        if (contains) {
            LayoutInfo ownerId = DescriptorUtilsKt.f(ownerDescriptor);
            Intrinsics.checkNotNull(ownerId);
            LayoutInfo nestedId = ownerId.createNested(name);
            ReflectClassFinder classFinder = components.classFinder;
            // Nested classes are looked up by their binary name
            String relativeName = TextHelpers.replaceChars(nestedId.relativeName.asString(), '.', '$');
            QualifiedName packageName = nestedId.packageName;
            // For package a.b and relative name Outer.Inner this yields a.b.Outer$Inner; in the
            // root package the prefix and dot are left off.
            String className = !packageName.isRoot() ? packageName.asString() + "." + relativeName : relativeName;
            // If the class loader finds nothing, reflectClass stays null and the method returns
            // null rather than throwing.
            Class loadedClass = ClassLoading.tryLoadClass((ClassLoader) classFinder.classLoader, className);
            kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a reflectClass;
            if (loadedClass != null) {
                reflectClass = new kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a(loadedClass);
            } else {
                reflectClass = null;
            }
            if (reflectClass != null) {
                result = new JavaBackedClassDescriptor(declarationContext, ownerDescriptor, reflectClass, null);
            }
        } else if (scope.s.invoke().contains(name)) {
            ListBuilder builder = ListFactory.createListBuilder();
            components.generatedClassProvider.generateNestedClass(ownerDescriptor, name, builder, declarationContext);
            MutableListBase generated = builder.x();
            int size = generated.getSize();
            // No generated class yields null, exactly one is returned, and two or more throw
            // because the name would be ambiguous.
            if (size != 0) {
                if (size != 1) {
                    throw new IllegalStateException(("Multiple classes with same name are generated: " + generated).toString());
                }
                result = (ClassDescriptor) kotlin.collections.d.q0(generated);
            }
        } else {
            JavaFieldModel field = scope.t.invoke().get(name);
            if (field != null) {
                LockBasedStorageManager lockBasedStorageManager = components.storageManager;
                // The name set handed to the synthetic descriptor is wrapped with the storage
                // manager here rather than computed.
                LazyValueSupplier2 lazyValueSupplier = new LazyValueSupplier2(2, scope);
                Objects.requireNonNull(lockBasedStorageManager);
                LockBasedStorageManager.h<Set<Name>> lazyNames = new LockBasedStorageManager.h<>(lockBasedStorageManager, lazyValueSupplier);
                // Annotations and source element both come from the matched field, so the
                // synthetic class carries that field's annotations.
                ResolvedAnnotations annotations = JavaClassKt.resolveAnnotations(declarationContext, field);
                JavaSourceElements.Element source = components.sourceElementFactory.source(field);
                result = SyntheticClassDescriptor.create(lockBasedStorageManager, scope.n, name, lazyNames, annotations, source);
            }
        }
        return result;
    }
}

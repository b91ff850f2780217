/*
 * A ComposeNodeFactory that, when invoked, builds a new ClassDescriptor2 for the same source
 * element and containing declaration as the stored descriptor, with parentScope as the added final
 * argument. The new descriptor gets its own ComponentContainer, built from the same component
 * references as the original context's container. It also gets a new DeclarationContext that keeps
 * the original type parameter resolver and deferred value. Nothing is cached here, so each invoke
 * produces a new descriptor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LazyModuleInitializer implements ComposeNodeFactory {
    public final ClassDescriptor2 component;
    public final ClassDescriptor parentScope;

    public LazyModuleInitializer(ClassDescriptor2 descriptor, ClassDescriptor classDescriptor) {
        this.component = descriptor;
        this.parentScope = classDescriptor;
    }

    @Override
    public final Object invoke() {
        ClassDescriptor2 descriptor = this.component;
        ClassDescriptor classDescriptor = this.parentScope;
        Object obj = ClassDescriptor2.DEFAULT_VALUE;
        DeclarationContext declarationContext = descriptor.context;
        ComponentContainer componentContainer = declarationContext.container;
        // Arguments are positional and mirror the existing container field by field, so their
        // order must follow the ComponentContainer constructor.
        ComponentContainer componentContainer2 = new ComponentContainer(componentContainer.storageManager, componentContainer.callbackAdapter, componentContainer.classResolver, componentContainer.annotationResolver, componentContainer.sourceFinder, componentContainer.annotationProvider, componentContainer.colorUtils, componentContainer.externalSignatureResolver, componentContainer.javaElementWrapperFactory, componentContainer.dataSourceHolder, componentContainer.lookupTracker, componentContainer.jvmMetadataFinder, componentContainer.coroutines, componentContainer.classifierResolver, componentContainer.signatureEnhancer, componentContainer.javaResolverCache, componentContainer.settingsProvider, componentContainer.viewHelpers, componentContainer.moduleDescriptorFactory, componentContainer.kotlinTypeRefiner, componentContainer.javaTypeEnhancementState, componentContainer.typeSettings);
        // deferredValue is read as Object and cast to DeferredValue below; any other type throws
        // ClassCastException.
        Object deferredValue = declarationContext.deferredValue;
        TypeParameterResolver typeParameterResolver = declarationContext.typeParameterResolver;
        DeclarationContext declarationContext2 = new DeclarationContext(componentContainer2, typeParameterResolver, (DeferredValue) deferredValue);
        SourceBase containingDeclaration = descriptor.getContainingDeclaration();
        // Throws if the descriptor has no containing declaration, before anything is constructed.
        Intrinsics.checkNotNullExpressionValue(containingDeclaration, "getContainingDeclaration(...)");
        ClassNode sourceElement = descriptor.sourceElement;
        return new ClassDescriptor2(declarationContext2, containingDeclaration, sourceElement, classDescriptor);
    }
}

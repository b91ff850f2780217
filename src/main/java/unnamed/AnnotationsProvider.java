/*
 * Resolves a descriptor's annotations for a package key by pairing the scope's component container
 * with the value of its deferred value each time invoke runs. Nothing is cached between calls.
 */
package unnamed;

public final class AnnotationsProvider implements ComposeNodeFactory {
    public final DeclarationContext scope;
    public final AnnotatedDescriptor descriptor;

    public AnnotationsProvider(DeclarationContext scope, AnnotatedDescriptor descriptor) {
        this.scope = scope;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        DeclarationContext declarationContext = this.scope;
        AnnotatedDescriptor declarationDescriptor = this.descriptor;
        Annotations annotations = declarationDescriptor.getAnnotations();
        ComponentContainer componentContainer = declarationContext.componentContainer;
        // The scope's deferredValue must be a DeferredValue holding a PackageKey; otherwise these
        // casts throw ClassCastException.
        PackageKey packageKey = (PackageKey) ((DeferredValue) declarationContext.deferredValue).getValue();

        return componentContainer.annotationResolver
                .resolve(packageKey, annotations);
    }
}

/*
 * Deferred computation that, when invoked, resolves default type qualifiers for a declaration
 * context combined with extra annotations.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultTypeQualifierInvoker implements Function0 {
    public final DeclarationContext $this_copyWithNewDefaultTypeQualifiers;

    public final Annotations $additionalAnnotations;

    public DefaultTypeQualifierInvoker(DeclarationContext declarationContext, Annotations annotations) {
        this.$this_copyWithNewDefaultTypeQualifiers = declarationContext;
        this.$additionalAnnotations = annotations;
    }

    @Override
    public final Object invoke() {
        // Both captured values are null-checked on each invoke rather than in the constructor, so
        // a null only fails at this point.
        DeclarationContext declarationContext = this.$this_copyWithNewDefaultTypeQualifiers;
        Intrinsics.checkNotNullParameter(declarationContext, "$this_copyWithNewDefaultTypeQualifiers");
        Annotations annotations = this.$additionalAnnotations;
        Intrinsics.checkNotNullParameter(annotations, "$additionalAnnotations");
        // The context's held value is unwrapped only now, so the resolver sees whatever that
        // holder yields at invocation time.
        return declarationContext.container.qualifierResolver.resolve((QualifierValue) ((DeferredValue) declarationContext.valueHolder).getValue(), annotations);
    }
}

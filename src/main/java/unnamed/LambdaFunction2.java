/*
 * A single callback class with two behaviours, chosen by kind. Kind 0 tests an annotation against
 * a qualifier context and a type entry and returns a Boolean. Any other kind looks up a serialized
 * enum entry by name and builds an EnumEntryDescriptor for it, or returns null when there is none.
 * The receiver and extra fields are cast differently in each branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

public final class LambdaFunction2 implements ContentCallback {
    /**
     * kind selects the branch in invoke, so receiver and extra must be of the types that branch
     * casts them to, or invoke throws ClassCastException.
     */
    public final int kind;
    public final Object receiver;
    public final Object extra;

    public LambdaFunction2(int i, Object receiver, Object extra) {
        this.kind = i;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                QualifierContext qualifiers = (QualifierContext) this.receiver;
                TypeInfoHolder.Entry typeInfo = (TypeInfoHolder.Entry) this.extra;
                Intrinsics.checkNotNullParameter(value, "$this$extractNullability");
                AnnotationItem annotation = (AnnotationItem) value;
                // An ExternalAnnotation that reports isExternal yields true at once, before any
                // other check runs.
                if ((annotation instanceof ExternalAnnotation) && ((ExternalAnnotation) annotation).isExternal()) {
                    return true;
                } else {
                    boolean result = annotation instanceof LazyAnnotation;
                    ResolverContext context = qualifiers.resolverContext;
                    // A LazyAnnotation yields true when it is flagged typeUse or when the
                    // context's applicability type is TYPE_PARAMETER_BOUNDS; otherwise the type
                    // check below still runs. The getClass call on settings throws if settings is
                    // null.
                    if (result) {
                        context.components.settings.getClass();
                        if (((LazyAnnotation) annotation).typeUse) {
                            return true;
                        }
                        AnnotationQualifierApplicabilityType type = AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS;
                        if (qualifiers.applicabilityType == type) {
                            return true;
                        }
                    }

                    // For every other case, the result is true only when the entry has a type that
                    // passes TypeChecks.matches and the annotation's target argument lists "TYPE".
                    // A null type gives false.
                    TypeNode delegate = typeInfo.type;
                    if (delegate != null && TypeChecks.matches((SimpleTypeNode) delegate)) {
                        kotlin.reflect.jvm.internal.impl.load.java.a o = qualifiers.qualifierResolver();
                        o.getClass();
                        Intrinsics.checkNotNullParameter(annotation, "annotation");
                        Object target = o.d(annotation, AnnotationNames.Names.target);
                        // true when the annotation's targets include "TYPE"
                        boolean z = false;
                        // Leaving the labeled block early keeps z false when the list runs out; z
                        // becomes true only once an element equals "TYPE". For example, targets
                        // ["FIELD", "TYPE"] set z on the second element, while a null target or an
                        // empty list leaves z false.
                        l1: if (target != null) {
                            ArrayList list = o.a(target, false);
                            if (!list.isEmpty()) {
                                Iterator iter = list.iterator();
                                do {
                                    if (!iter.hasNext()) {
                                        break l1;
                                    }
                                } while (!Intrinsics.areEqual((String) iter.next(), "TYPE"));
                                z = true;
                            }
                        }
                        if (z) {
                            context.components.settings.getClass();
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
            }

            default: {
                final DeclarationName name = (DeclarationName) value;
                final DeserializedClassDescriptor.c c2 = (DeserializedClassDescriptor.c) this.receiver;
                Intrinsics.checkNotNullParameter(c2, "this$0");
                final DeserializedClassDescriptor deserializedClassDescriptor = (DeserializedClassDescriptor) this.extra;
                Intrinsics.checkNotNullParameter(deserializedClassDescriptor, "this$1");
                Intrinsics.checkNotNullParameter(name, "name");
                // When no ProtoBuf$EnumEntry is found for the name, the result is null. Otherwise
                // the descriptor's annotations are wrapped in DeferredAnnotations over a
                // DescriptorLambda of kind 0, built from the class descriptor and the entry.
                final ProtoBuf$EnumEntry entry = (ProtoBuf$EnumEntry) c2.a.get(name);
                EnumEntryDescriptor entryDescriptor;
                if (entry != null) {
                    final DescriptorContext l = deserializedClassDescriptor.l;
                    entryDescriptor = EnumEntryDescriptor.create(l.components.storage, deserializedClassDescriptor, name, c2.c, new DeferredAnnotations(l.components.storage, new DescriptorLambda(0, deserializedClassDescriptor, entry)), ProviderHandle.EMPTY);
                }
                else {
                    entryDescriptor = null;
                }
                return entryDescriptor;
            }
        }
    }
}

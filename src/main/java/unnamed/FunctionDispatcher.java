package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

/**
 * One ContentCallback class that serves three lambdas, chosen by kind. Kind 0 hands a
 * TypeDescriptor2 to a TypeVisitor receiver. Kind 1 filters methods and returns a Boolean. Any
 * other kind sets a method builder's return type from a String receiver. Kinds 0 and other return
 * Unit.INSTANCE; kind 1 returns its Boolean directly.
 */
public final class FunctionDispatcher implements ContentCallback {
    public final int kind;
    public final Object receiver;

    public FunctionDispatcher(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        boolean z;
        // Kind values outside 0 and 1 all reach the default branch, so a new kind needs its own
        // case above it.
        switch (this.kind) {
            case 0:
                TypeDescriptor2 typeDescriptor2 = (TypeDescriptor2) obj;
                TypeVisitor visitor = (TypeVisitor) this.receiver;
                Intrinsics.checkNotNullParameter(visitor, "this$0");
                Intrinsics.checkNotNullParameter(typeDescriptor2, "it");
                visitor.visit(typeDescriptor2);
                break;
            case 1:
                ContentSectionData2 contentSectionData2 = (ContentSectionData2) obj;
                MethodFilter filter = (MethodFilter) this.receiver;
                Intrinsics.checkNotNullParameter(filter, "this$0");
                Intrinsics.checkNotNullParameter(contentSectionData2, "m");
                boolean z2 = false;
                // z2 becomes true only when the predicate accepts the method and z stays false,
                // meaning it is not one of the excluded interface methods.
                if (filter.predicate.invoke(contentSectionData2).booleanValue()) {
                    // z is true only for an interface-declared method matching toString(),
                    // hashCode() or equals with a java.lang.Object parameter.
                    z = false;
                    // toString(), hashCode() and equals(Object) declared on an interface are filtered out
                    if (contentSectionData2.getOwner().javaClass.isInterface()) {
                        String methodName = contentSectionData2.getName().asString();
                        // Each case compares the name with equals after matching the hash, so a
                        // different name with the same hash falls through with z still false.
                        switch (methodName.hashCode()) {
                            case -1776922004:
                                if (methodName.equals("toString")) {
                                    // getParameters must return an ArrayList, or this cast throws;
                                    // a toString that takes any parameter is kept.
                                    z = ((ArrayList) contentSectionData2.getParameters()).isEmpty();
                                }
                                break;
                            case -1295482945:
                                if (methodName.equals("equals")) {
                                    // Any missing link in the chain (no item, a non-PlayableItem
                                    // type, a non-ClassNode classifier or no qualified name)
                                    // leaves z false, so such an equals method is kept.
                                    NamedTypedItem namedTypedItem = kotlin.collections.d.s0(contentSectionData2.getParameters());
                                    TypeNode parameterType = namedTypedItem != null ? namedTypedItem.getType() : null;
                                    PlayableItem classifierType = parameterType instanceof PlayableItem ? (PlayableItem) parameterType : null;
                                    if (classifierType != null) {
                                        Classifier classifier = classifierType.getClassifier();
                                        QualifiedName qualifiedName;
                                        if (classifier instanceof ClassNode
                                                && (qualifiedName = ((ClassNode) classifier).getQualifiedName()) != null
                                                && qualifiedName.getFullName().equals("java.lang.Object")) {
                                            z = true;
                                        }
                                    }
                                }
                                break;
                            case 147696667:
                                if (methodName.equals("hashCode")) {
                                    z = ((ArrayList) contentSectionData2.getParameters()).isEmpty();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Example: an interface method equals(Object) that passes the predicate sets z
                    // true and returns false; the same method on a class skips the check and
                    // returns true.
                    if (!z) {
                        z2 = true;
                    }
                }
                return z2;
            default:
                SignatureRegistry.ClassBuilder.MethodBuilder methodBuilder = (SignatureRegistry.ClassBuilder.MethodBuilder) obj;
                // The receiver is the return type name given to setReturn, with default
                // qualifiers.
                String str = (String) this.receiver;
                Intrinsics.checkNotNullParameter(str, "$JLObject");
                Intrinsics.checkNotNullParameter(methodBuilder, "$this$function");
                methodBuilder.setReturn(str, TypeQualifiers.DEFAULT);
                break;
        }
        return Unit.INSTANCE;
    }
}

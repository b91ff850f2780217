/*
 * Groups four unrelated one-argument callbacks behind a single Function1. caseIndex chooses the
 * branch and captured holds the object that branch closes over. The largest branch loads and
 * filters the functions stored under a member name in a deserialized scope. The other branches
 * refine a descriptor, cancel a call, or add a typed parameter to a function scope.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.sequences.SequencesKt___SequencesKt;

public final class MultiActionLambda implements Function1 {
    public final int caseIndex;
    /**
     * Its type depends on caseIndex: a RefinableDescriptor, an OptimizedImplementation, a
     * CancellableCall or a String. A mismatch throws ClassCastException on invoke.
     */
    public final Object captured;

    public MultiActionLambda(int i, Object obj) {
        this.caseIndex = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ((kotlin.reflect.jvm.internal.impl.types.checker.d) obj).i((RefinableDescriptor) this.captured);
                return null;
            case 1:
                MemberName memberName = (MemberName) obj;
                DeserializedScope.OptimizedImplementation implementation =
                        (DeserializedScope.OptimizedImplementation) this.captured;
                Intrinsics.checkNotNullParameter(implementation, "this$0");
                Intrinsics.checkNotNullParameter(memberName, "it");
                LinkedHashMap functionProtos = implementation.functionProtosBytes;
                kotlin.reflect.jvm.internal.impl.protobuf.b parser = ProtoBuf$Function.b;
                Intrinsics.checkNotNullExpressionValue(parser, "PARSER");
                // A name with no stored bytes yields an empty list, which still reaches
                // addNonDeclaredFunctions below.
                byte[] array = (byte[]) functionProtos.get(memberName);
                DeserializedScope scope = implementation.this$0;
                List functions;
                if (array != null) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(array);
                    // Reads functions from the byte stream with the parser and scope, and treats a
                    // null result as empty.
                    functions = SequencesKt___SequencesKt.D(kotlin.sequences.a.o(
                            new DeserializedScope$OptimizedImplementation$ReadNextFunction(parser, stream, scope)));
                    if (functions == null) {
                        functions = EmptyList.a;
                    }
                } else {
                    functions = EmptyList.a;
                }
                ArrayList arrayList = new ArrayList<>(functions.size());
                Iterator it = functions.iterator();
                while (it.hasNext()) {
                    ProtoBuf$Function function = (ProtoBuf$Function) it.next();
                    MemberDeserializer memberDeserializer = scope.context.memberDeserializer;
                    Intrinsics.checkNotNull(function);
                    DeserializedFunction deserializedFunction = memberDeserializer.loadFunction(function);
                    // Functions the scope reports as unavailable are dropped, so the list may be
                    // shorter than the parsed protos.
                    if (!scope.isFunctionAvailable(deserializedFunction)) {
                        deserializedFunction = null;
                    }
                    if (deserializedFunction != null) {
                        arrayList.add(deserializedFunction);
                    }
                }
                // Hands the filtered list to the scope together with the name before returning it.
                scope.addNonDeclaredFunctions(memberName, arrayList);
                return PoolingContainerUtils.toListOrEmpty(arrayList);
            case 2:
                ((CancellableCall) this.captured).cancel();
                return Unit.INSTANCE;
            default:
                EnhancementSignatures.ClassScope.FunctionScope functionScope =
                        (EnhancementSignatures.ClassScope.FunctionScope) obj;
                String str = (String) this.captured;
                Intrinsics.checkNotNullParameter(str, "$JUOptional");
                Intrinsics.checkNotNullParameter(functionScope, "$this$function");
                // Declares a parameter of the captured type name, marked as neither a platform
                // type nor nullable.
                functionScope.parameter(str, JavaTypeQualifierPresets.notPlatform, JavaTypeQualifierPresets.notNullable);
                return Unit.INSTANCE;
        }
    }
}

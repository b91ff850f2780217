/*
 * Deferred loader of the annotations on one serialized callable member. It holds the owning
 * MemberDeserializer, the proto message and the callable kind. When invoked, it finds the class
 * for the deserializer context's classId and asks the context's annotation loader for that
 * member's annotations. It returns an empty list when no class is found.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

public final class DeserializedCallableAnnotations implements ComposeNodeFactory {
	public final AnnotatedCallableKind kind;
	public final MemberDeserializer owner;
	public final GeneratedMessageLite.ExtendableMessage proto;

	public DeserializedCallableAnnotations(MemberDeserializer memberDeserializer, GeneratedMessageLite.ExtendableMessage extendableMessage, AnnotatedCallableKind annotatedCallableKind) {
		this.owner = memberDeserializer;
		this.proto = extendableMessage;
		this.kind = annotatedCallableKind;
	}

	@Override
	public final Object invoke() {
		List list;
		// Each captured value is checked for null before use, so a null owner, proto or kind
		// throws here rather than deeper in loading.
		MemberDeserializer memberDeserializer = this.owner;
		Intrinsics.checkNotNullParameter(memberDeserializer, "this$0");
		GeneratedMessageLite.ExtendableMessage extendableMessage = this.proto;
		Intrinsics.checkNotNullParameter(extendableMessage, "$proto");
		AnnotatedCallableKind annotatedCallableKind = this.kind;
		Intrinsics.checkNotNullParameter(annotatedCallableKind, "$kind");
		DeserializationContext deserializationContext = memberDeserializer.context;
		ClassDescriptor findClass = memberDeserializer.findClass(deserializationContext.classId);
		// Without a resolved class descriptor there is nothing to attach annotations to, so list
		// stays null.
		if (findClass != null) {
			list = deserializationContext.components.annotationLoader.loadCallableAnnotations(findClass, extendableMessage, annotatedCallableKind);
		} else {
			list = null;
		}
		// Null from either branch becomes EmptyList.INSTANCE, so callers always get a non-null
		// list.
		return list != null ? list : EmptyList.INSTANCE;
	}
}

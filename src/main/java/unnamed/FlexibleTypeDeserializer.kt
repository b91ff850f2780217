/*
 * Builds a resolved type from a protobuf type entry, its flexible id, and its lower and upper
 * bounds.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

public interface FlexibleTypeDeserializer {
    /**
     * This implementation's create always throws IllegalArgumentException, whatever the arguments.
     */
    public object UnsupportedFlexibleTypeFactory : FlexibleTypeDeserializer {
        override fun create(
            proto: ProtoBuf.Type,
            flexibleId: String,
            lowerBound: AnnotatedKotlinType,
            upperBound: AnnotatedKotlinType
        ): ResolvedType = throw IllegalArgumentException("This method should not be used.")
    }

    public fun create(
        proto: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: AnnotatedKotlinType,
        upperBound: AnnotatedKotlinType
    ): ResolvedType
}

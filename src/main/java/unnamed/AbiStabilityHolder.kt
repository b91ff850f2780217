/*
 * Wraps a container as a ContainerSource whose string form is the simple class name, a colon, then
 * the container's string.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability

internal class AbiStabilityHolder(
    val container: kotlin.reflect.jvm.internal.impl.load.kotlin.i,
    abiStability: DeserializedContainerAbiStability
) : ContainerSource {

    override fun toString(): String = AbiStabilityHolder::class.java.simpleName + ": " + container
}

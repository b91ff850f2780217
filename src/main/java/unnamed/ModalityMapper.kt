/*
 * Translates protobuf modality values into the reflection descriptor Modality enum, one to one for
 * four values.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

object ModalityMapper {

    /**
     * Null, or any other enum constant, falls back to FINAL.
     */
    @JvmStatic
    fun convertModality(modality: ProtoBuf.Modality?): Modality = when (modality) {
        ProtoBuf.Modality.FINAL -> Modality.FINAL
        ProtoBuf.Modality.OPEN -> Modality.OPEN
        ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
        ProtoBuf.Modality.SEALED -> Modality.SEALED
        else -> Modality.FINAL
    }
}

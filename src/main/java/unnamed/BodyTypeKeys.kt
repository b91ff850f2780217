/*
 * Declares a typed attribute key whose default value describes RuntimeTypeInfo itself.
 */
package unnamed

import kotlin.reflect.typeOf

internal val BodyTypeKey = TypedAttributeKey<RuntimeTypeInfo>(
    "BodyTypeAttributeKey",
    RuntimeTypeInfo(
        RuntimeTypeInfo::class,
        try {
            typeOf<RuntimeTypeInfo>()
        } catch (cause: Throwable) {
            // If typeOf throws, the Kotlin type is left null.
            null
        }
    )
)

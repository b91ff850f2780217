/*
 * Holds the one attribute key for ResponseAdapter; if typeOf throws, the TypeInfo keeps the class
 * with a null type.
 */
package unnamed

import kotlin.reflect.typeOf

internal object ResponseAdapterKeys {
    val responseAdapterKey: AttributeKey<ResponseAdapter> = AttributeKey(
        name = "ResponseAdapterAttributeKey",
        keyType = TypeInfo(
            ResponseAdapter::class,
            try {
                typeOf<ResponseAdapter>()
            } catch (e: Throwable) {
                null
            }
        )
    )
}

/*
 * Picks a response body converter from the requested type's raw class.
 */
package unnamed

import java.lang.annotation.Annotation
import java.lang.reflect.Type

class StringAndBytesConverterFactory : MessageConverter.Factory {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>
    ): MessageConverter<*> {
        // Only exact String or ByteArray raw types are supported; any other type throws instead of
        // yielding a converter.
        return when (TypeUtils.getRawType(type)) {
            String::class.java -> TextMessageConverter()
            ByteArray::class.java -> ByteArrayMessageConverter()
            else -> throw IllegalArgumentException("Type is not supported by this MessageAdapterFactory: $type")
        }
    }
}

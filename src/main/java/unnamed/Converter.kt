package unnamed

import java.io.IOException
import java.lang.reflect.Type

/**
 * Converts values of type [T] to and from [MessageBody].
 *
 * @param T the type of value that this converter works with.
 */
interface Converter<T> {
  /**
   * Both conversions may throw IOException.
   */
  @Throws(IOException::class)
  fun toRequestBody(value: T): MessageBody

  @Throws(IOException::class)
  fun fromResponseBody(body: MessageBody): T

  /**
   * It returns a converter for the given reflected type and annotations; the result is never null.
   */
  interface ConverterFactory {
    fun createConverter(
      type: Type,
      annotations: Array<Annotation>
    ): Converter<*>
  }
}

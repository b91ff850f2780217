@file:JvmName("HttpContentTypes")

package unnamed

import java.nio.charset.Charset

/**
 * Returns the charset declared by the `Content-Type` header, or `null`.
 */
fun HeadersMessage.charsetOf(): Charset? =
    headers["Content-Type"]?.let { ContentTypeHeader.parse(it) }?.charset()

/** Returns the parsed `Content-Type` header of this builder, or `null`. */
fun HeadersMessageBuilder.mediaTypeOf(): ContentTypeHeader? =
    headers["Content-Type"]?.let { ContentTypeHeader.parse(it) }

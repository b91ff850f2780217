/*
 * Resolves a text source's typeface from a fixed mapping, otherwise through TypefaceResolver.
 */
package unnamed

fun TextSource.resolveTypeface(): ResolvedTypeface =
    TextSourceType.mapping[this] ?: TypefaceResolver.resolve(this)

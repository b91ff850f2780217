/*
 * Adapts OkHttp headers to HeaderValues and reports name lookups as case-insensitive.
 */
package unnamed

class OkHttpHeaders(val response: okhttp3.Headers) : HeaderValues {

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        response.toMultimap().entries

    /**
     * An absent header yields null, so the helper is only called on a non-empty list of values.
     */
    override fun get(name: String): String? =
        response.values(name).takeIf { it.isNotEmpty() }?.let(kotlin.collections.d::Y)

    override fun isCaseInsensitive(): Boolean = true

    override fun forEach(action: PairFunction<in String, in List<String>, Unit>) =
        ValuesIteration.Defaults.forEach(this, action as ValuePairCallback)
}

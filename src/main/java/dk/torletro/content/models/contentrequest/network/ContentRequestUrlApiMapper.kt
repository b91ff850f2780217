/*
 * Builds a request URL from the base URL, area, function and query parameters. A null or empty map
 * adds no "?", so a base of "b/" gives "b/a/f" or "b/a/f?x=1&y=2".
 */
package dk.torletro.content.models.contentrequest.network

class ContentRequestUrlApiMapper(
    private val serverBaseUrl: String
) {
    fun map(area: String, function: String, parameters: Map<String, String>?): String {
        val queryParameters = parameters
            ?.takeIf { it.isNotEmpty() }
            ?.map { (key, value) -> "$key=$value" }
            ?.joinToString("&")
            ?.let { "?" + it }
            .orEmpty()
        return "$serverBaseUrl$area/$function$queryParameters"
    }
}

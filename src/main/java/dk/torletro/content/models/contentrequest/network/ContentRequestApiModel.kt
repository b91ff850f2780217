/*
 * Raw content request as parsed from the API. The expand and filter requests nest the same shape,
 * and size and parameters may be absent.
 */
package dk.torletro.content.models.contentrequest.network

data class ContentRequestApiModel(
    val label: String,
    val area: String,
    val function: String,
    val size: String?,
    val parameters: LinkedHashMap<String, String>?,
    val template: String,
    val outputType: String,
    val expandRequest: ContentRequestApiModel?,
    val filterRequests: List<ContentRequestApiModel>?
)

/*
 * Holds one search hit as the search API sends it, with optional icon, backdrop and type string,
 * plus tags, request parameters and an optional mixable product.
 */
package dk.soltanex.search.data.torletro.api

import dk.torletro.content.models.mixable.MixableApiModel

data class GlobalSearchItemApiModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val icon: String?,
    val backdrop: String?,
    val type: String?,
    val tags: List<String>,
    val requestparameters: List<RequestParameterApiModel>,
    val mixable: MixableApiModel?
) {
    data class RequestParameterApiModel(val param: String, val value: String)
}

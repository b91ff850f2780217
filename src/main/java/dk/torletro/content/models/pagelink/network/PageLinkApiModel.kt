/*
 * A page link as received from the network, before the path is normalised and an id is built.
 */
package dk.torletro.content.models.pagelink.network

data class PageLinkApiModel(
    val title: String,
    val icon: String?,
    val path: String
)

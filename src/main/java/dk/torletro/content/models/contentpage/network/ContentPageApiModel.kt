/*
 * Page as received from the network; title, icon and top actions may be absent.
 */
package dk.torletro.content.models.contentpage.network

import dk.torletro.content.models.contentrequest.network.ContentRequestV2ApiModel

data class ContentPageApiModel(
	val path: String,
	val title: String?,
	val icon: String?,
	val topActions: List<String>?,
	val requests: List<ContentRequestV2ApiModel>
)

/*
 * Builds a ContentPage from a network model: the path loses one trailing slash and seeds the id,
 * blank actions are dropped, and requests go to the request mapper.
 */
package dk.torletro.content.models.contentpage.network

import dk.torletro.content.models.contentpage.ContentPage
import dk.torletro.content.models.contentrequest.network.ContentRequestV2ApiMapper

import java.util.UUID

class ContentPageApiMapper(
	private val contentRequestApiMapper: ContentRequestV2ApiMapper,
	private val contentTopActionsApiMapper: ContentTopActionsApiMapper? = null
) {
	fun map(apiModel: ContentPageApiModel, expirationDate: Long): ContentPage {
		// Strips at most one slash: "/tv/" becomes "/tv", while "/tv//" becomes "/tv/".
		fun normalizePath(path: String): String = path.removeSuffix("/")
		// Stable id derived from the page path
		fun getUuidFromPath(path: String): String = path.toByteArray().run {
			UUID.nameUUIDFromBytes(this).toString()
		}

		val normalizedPath = normalizePath(apiModel.path)
		// A non-null list, even one emptied by the filter, needs the top-actions mapper, or
		// requireNotNull throws.
		val mappedTopActions = apiModel.topActions?.filterNotNull()?.filter { it.isNotEmpty() }?.let {
			requireNotNull(contentTopActionsApiMapper).map(it)
		}

		return ContentPage(
			id = getUuidFromPath(normalizedPath),
			title = apiModel.title.orEmpty(),
			path = normalizedPath,
			expirationDate = expirationDate,
			iconUrl = apiModel.icon,
			topActions = mappedTopActions,
			requests = contentRequestApiMapper.map(apiModel.requests),
		)
	}
}

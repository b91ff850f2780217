/*
 * Page shown to the user: identity, title, path, expiry timestamp, optional icon and top actions,
 * plus its requests.
 */
package dk.torletro.content.models.contentpage

import dk.torletro.content.models.contentrequest.ContentRequest

data class ContentPage(
	val id: String,
	val title: String,
	val path: String,
	val expirationDate: Long,
	val iconUrl: String?,
	val topActions: List<ContentTopActions>?,
	val requests: List<ContentRequest>
)

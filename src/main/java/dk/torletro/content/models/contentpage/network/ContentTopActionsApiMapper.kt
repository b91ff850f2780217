/*
 * Maps action strings in order, one result for each; any other string, even a case variant such as
 * "Chromecast", becomes Unknown.
 */
package dk.torletro.content.models.contentpage.network

import dk.torletro.content.models.contentpage.ContentTopActions

class ContentTopActionsApiMapper {
	fun map(apiActions: List<String>): List<ContentTopActions> = apiActions.map {
		when (it) {
			"chromecast" -> ContentTopActions.ChromeCast
			"tv-guide" -> ContentTopActions.TvGuide
			else -> ContentTopActions.Unknown
		}
	}
}

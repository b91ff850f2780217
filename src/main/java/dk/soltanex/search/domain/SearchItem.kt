/*
 * Holds one search hit: its display texts, images, tags and request parameters, and a type that
 * decides how the hit is opened. It also serves as a MixableItem.
 */
package dk.soltanex.search.domain

import unnamed.MixableItem
import unnamed.Product

data class SearchItem(
	val id: String,
	val title: String,
	val subtitle: String,
	val image: String,
	val icon: String?,
	val backdropUrl: String?,
	val type: SearchItemType,
	val tags: List<String>,
	val requestParameters: List<RequestParameter>,
	val mediaPath: String? = null,
	override val mixableProduct: Product? = null
) : MixableItem {

	/**
	 * The mixable title always equals the display title.
	 */
	override val mixableTitle: String
		get() = title

	/**
	 * SearchFragment opens LIVE, ARCHIVE and UPCOMING as EPG programs, SERIES as a show, and MOVIE
	 * and RENT as a movie; the other types do nothing on click.
	 */
	enum class SearchItemType {
		SERIES, MOVIE, RENT, LIVE, ARCHIVE, UPCOMING, MIXED, HEADLINE, UNKNOWN
	}

	data class RequestParameter(val param: String, val value: String)
}

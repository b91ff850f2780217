/*
 * Converts search API hit lists into domain SearchResult and SearchItem values. toSearchResult
 * turns a missing list into an empty result. For the MIXED type, it picks each item's type from
 * that item's raw type string before handing the item to toSearchItem. toSearchItem copies the
 * fields across and rebuilds request parameters and the optional mixable product as domain
 * objects.
 */
package dk.soltanex.search.data.torletro.api

import dk.soltanex.search.domain.SearchItem
import java.util.Locale
import unnamed.MixableInfo
import unnamed.SearchPrice
import unnamed.SearchResult

internal object GlobalSearchMapper {

    fun toSearchResult(
        items: GlobalSearchItemListApiModel?,
        type: SearchItem.SearchItemType?
    ): SearchResult {
        return if (items == null) {
            SearchResult(emptyList())
        } else {
            SearchResult(
                items.items.map { item ->
                    if (type == SearchItem.SearchItemType.MIXED) {
                        // The match is case-sensitive: "epgprogram" becomes ARCHIVE here, unlike
                        // the UPCOMING that toSearchItemType gives it, and any other or null
                        // string, e.g. "Series" or "headline", becomes MOVIE.
                        toSearchItem(item, when (item.type) {
                            "epgprogram" -> SearchItem.SearchItemType.ARCHIVE
                            "series" -> SearchItem.SearchItemType.SERIES
                            else -> SearchItem.SearchItemType.MOVIE
                        })
                    } else {
                        toSearchItem(item, type)
                    }
                })
        }
    }

    fun toSearchItem(
        item: GlobalSearchItemApiModel,
        type: SearchItem.SearchItemType?
    ): SearchItem {
        // A non-null type always wins, and only a null type falls back to parsing item.type, so
        // "Series" with a null type gives SERIES.
        return SearchItem(
            id = item.id,
            title = item.title,
            subtitle = item.subtitle,
            image = item.image,
            icon = item.icon,
            backdropUrl = item.backdrop,
            type = type ?: item.type.toSearchItemType(),
            tags = item.tags,
            requestParameters = item.requestparameters.map {
                SearchItem.RequestParameter(
                    it.param,
                    it.value
                )
            },
            mixableProduct = item.mixable?.let {
                MixableInfo(
                    it.productCode,
                    it.productName,
                    SearchPrice(it.price, it.currency)
                )
            }
        )
    }

    /**
     * Lowercases with Locale.ROOT so matching ignores case whatever the device locale; null or
     * unrecognised strings map to UNKNOWN.
     */
    private fun String?.toSearchItemType() =
        when (this?.lowercase(Locale.ROOT)) {
            "movie" -> SearchItem.SearchItemType.MOVIE
            "series" -> SearchItem.SearchItemType.SERIES
            "epgprogram" -> SearchItem.SearchItemType.UPCOMING
            "headline" -> SearchItem.SearchItemType.HEADLINE
            else -> SearchItem.SearchItemType.UNKNOWN
        }

}

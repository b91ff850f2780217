/*
 * Holds the search response as six hit lists by category, and any of the lists may be null.
 */
package dk.soltanex.search.data.torletro.api

data class GlobalSearchResultApiModel(
    val watchnow: GlobalSearchItemListApiModel?,
    val upcoming: GlobalSearchItemListApiModel?,
    val rent: GlobalSearchItemListApiModel?,
    val svod: GlobalSearchItemListApiModel?,
    val archive: GlobalSearchItemListApiModel?,
    val airingnow: GlobalSearchItemListApiModel?
)

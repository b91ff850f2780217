/*
 * Wraps the list of hits that the API returns for one search group.
 */
package dk.soltanex.search.data.torletro.api

data class GlobalSearchItemListApiModel(val items: List<GlobalSearchItemApiModel>)

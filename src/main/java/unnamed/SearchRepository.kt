/*
 * Maps one global-search response into a single flat list of hits, and reads and writes the
 * per-user query history through the DAO. The three-argument search builds one SearchResult per
 * section with GlobalSearchMapper, tags each section's hits with its SearchItemType, then joins
 * them. The two-argument search only records the query with the current time, and getSearchHistory
 * returns just the query strings of the stored rows.
 */
package unnamed

import dk.soltanex.search.data.torletro.SearchRestApi
import dk.soltanex.search.data.torletro.api.GlobalSearchMapper
import dk.soltanex.search.domain.SearchItem
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Global search through SearchRestApi and the user's search history in SearchHistoryRoomDatabase.
 */
class SearchRepository(private val api: SearchRestApi, private val historyDao: SearchHistoryDao) {

    /**
     * The hits of all sections in the API's order; rent and airing-now sections only when asked for.
     */
    fun search(query: String, includeRent: Boolean, includeAiringNow: Boolean): Single<List<SearchItem>> =
        api.getGlobalSearchResult(query).map { result ->
            val sections = ArrayList<SearchResult>()
            // Section order fixes hit order: with includeRent false and includeAiringNow true, the
            // list is the watchnow, upcoming, archive, then airing-now hits.
            sections.add(GlobalSearchMapper.toSearchResult(result.watchnow, SearchItem.SearchItemType.MIXED))
            sections.add(GlobalSearchMapper.toSearchResult(result.upcoming, SearchItem.SearchItemType.UPCOMING))
            if (includeRent) sections.add(GlobalSearchMapper.toSearchResult(result.rent, SearchItem.SearchItemType.RENT))
            sections.add(GlobalSearchMapper.toSearchResult(result.archive, SearchItem.SearchItemType.ARCHIVE))
            if (includeAiringNow) sections.add(GlobalSearchMapper.toSearchResult(result.airingnow, SearchItem.SearchItemType.LIVE))
            // Section boundaries are dropped here, and an empty section adds nothing.
            sections.flatMap { it.items }
        }

    /** Stores a searched query in the user's history. */
    fun search(query: String, userId: String): Completable =
        historyDao.insert(SearchHistoryRoomModel(System.currentTimeMillis(), query, userId))

    /** The user's earlier queries, newest first. */
    fun getSearchHistory(userId: String): Single<List<String>> =
        historyDao.getSearchHistory(userId).map { rows -> rows.map { it.searchQuery } }
}

/*
 * Declares the data access contract for content-section joins: one method per content kind takes a
 * query string and returns a reactive stream, plus a bulk insert. The nested inserter sorts each
 * join in a list by its concrete type and passes it to the matching per-kind DAO on a
 * ContentQueryHolder. Each single insert runs in its own database transaction.
 */
package unnamed

import dk.torletro.content.models.contentsection.join.ContentSectionJoinContent
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinChannelPageLink
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinMovie
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLink
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLinkOld
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvProgram
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvSeries
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvShow

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

interface ContentSectionJoinDao {

    /**
     * Every observe method returns a flowable typed with wildcards, so callers have to cast the
     * items it emits themselves.
     */
    fun observeMovieJoins(queryString: String): FlowableFlatMapMaybe<*, *>

    fun observeTvShowJoins(queryString: String): FlowableFlatMapMaybe<*, *>

    fun observeTvSeriesJoins(queryString: String): FlowableFlatMapMaybe<*, *>

    fun observeTvProgramJoins(queryString: String): FlowableFlatMapMaybe<*, *>

    fun observePageLinkOldJoins(queryString: String): FlowableFlatMapMaybe<*, *>

    fun observePageLinkJoins(queryString: String): FlowableFlatMapMaybe<*, *>

    fun observeChannelPageLinkJoins(queryString: String): FlowableFlatMapMaybe<*, *>

    fun insertAll(list: List<ContentSectionJoinContent>)

    fun observeContentJoins(queryString: String): FlowableFlatMapMaybe<*, *>

    object ContentSectionJoinInserter {
        @JvmStatic
        fun ContentQueryHolder.insertContents(list: List<ContentSectionJoinContent>) {
            // Items are committed one at a time, so an exception partway through leaves earlier
            // items saved and later ones never inserted. Any ContentSectionJoinContent subtype not
            // listed matches no branch and is passed over.
            list.forEach { item ->
                when (item) {
                    is ContentSectionJoinMovie -> {
                        database.b()
                        database.beginTransaction()
                        try {
                            movieDao.insert(item)
                            // Success is marked only after insert returns; if insert throws,
                            // endTransaction runs without it and the transaction is rolled back.
                            database.setTransactionSuccessful()
                        } finally {
                            // The finally block always closes the transaction, even when the
                            // exception propagates out of insertContents.
                            database.endTransaction()
                        }
                    }

                    is ContentSectionJoinTvShow -> {
                        database.b()
                        database.beginTransaction()
                        try {
                            tvShowDao.insert(item)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    }

                    is ContentSectionJoinTvSeries -> {
                        database.b()
                        database.beginTransaction()
                        try {
                            tvSeriesDao.insert(item)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    }

                    is ContentSectionJoinTvProgram -> {
                        database.b()
                        database.beginTransaction()
                        try {
                            tvProgramDao.insert(item)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    }

                    is ContentSectionJoinPageLinkOld -> {
                        database.b()
                        database.beginTransaction()
                        try {
                            pageLinkOldDao.insert(item)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    }

                    is ContentSectionJoinPageLink -> {
                        database.b()
                        database.beginTransaction()
                        try {
                            pageLinkDao.insert(item)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    }

                    is ContentSectionJoinChannelPageLink -> {
                        database.b()
                        database.beginTransaction()
                        try {
                            channelPageLinkDao.insert(item)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Lets DAOs upsert by trying an insert first and then updating only the rows the insert skipped.
 */
package unnamed

/**
 * The base of the content cache's table DAOs (`PageLinkOldDao_Impl`, …): rows are inserted where
 * their ids are new and updated where they are stored, so the sections' joins to them stay.
 */
interface BaseDao<T> {
    /** Inserts the rows whose ids are not stored; a row's id, or -1 where it was stored already. */
    fun insertAndReturnIds(entities: List<T>): List<Long>

    fun updateAll(entities: List<T>)
}

/** The upsert of a BaseDao (PageLinkOldDao.upsertAll, TvProgramRoomDao.saveAll), which each DAO runs in a transaction. */
object BaseDaoDefaults {
    @JvmStatic
    fun <T> upsertAll(dao: BaseDao<T>, entities: List<T>) {
        val ids = dao.insertAndReturnIds(entities)
        // The ids line up with the entities by index: ids [5, -1, 7] update only the second
        // entity, and ids must be as long as the list.
        val stored = entities.filterIndexed { index, _ -> ids[index] == -1L }
        if (stored.isNotEmpty()) dao.updateAll(stored)
    }
}

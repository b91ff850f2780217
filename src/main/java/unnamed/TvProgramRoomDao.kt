/*
 * Declares the Room DAO contract for stored TV programs: bulk saving and lookup by ids, on top of
 * BaseDao's generic operations for the same model.
 */
package unnamed

import dk.torletro.content.models.program.persistence.TvProgramRoomModel

interface TvProgramRoomDao : BaseDao<TvProgramRoomModel> {

    /**
     * Stores the whole list in one call.
     */
    fun saveAll(programList: List<TvProgramRoomModel>)

    /**
     * The stored programs of the ids.
     */
    fun toRoomList(tvProgramList: List<String>): ArrayList<TvProgramRoomModel>
}

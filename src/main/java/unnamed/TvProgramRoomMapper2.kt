package unnamed

import dk.torletro.content.models.program.persistence.TvProgramRoomModel

interface TvProgramRoomMapper2 : BaseDao<TvProgramRoomModel> {

    /**
     * Stores the whole list in one call.
     */
    fun saveAll(programList: List<TvProgramRoomModel>)

    /**
     * Converts domain programs into their Room models.
     */
    fun toRoomList(tvProgramList: List<dk.torletro.content.models.program.TvProgram>): ArrayList<TvProgramRoomModel>
}

/*
 * Saves a list of sections as one Gson JSON string and reads it back. Each Section becomes a
 * SectionRoomModel whose requests are packed into a single string by ContentRequestCacheMapper.
 * Reading runs both steps in reverse.
 */
package dk.torletro.content.models.section.persistence

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.torletro.content.models.contentrequest.persistence.ContentRequestCacheMapper
import dk.torletro.content.models.section.Section

class SectionRoomMapper(
    private val contentRequestCacheMapper: ContentRequestCacheMapper,
    private val gson: Gson
) {

    /**
     * Per-element helper for the JSON list overloads below.
     */
    private fun mapFromCacheModel(roomModel: SectionRoomModel): Section = with(roomModel) {
        Section(
            id,
            title,
            contentRequestCacheMapper.mapFromCacheModels(requests),
            action
        )
    }

    private fun mapToCacheModel(section: Section): SectionRoomModel = with(section) {
        SectionRoomModel(
            id,
            title,
            contentRequestCacheMapper.mapToCacheModels(requests),
            action
        )
    }

    fun mapFromCacheModel(json: String): List<Section> {
        // The anonymous TypeToken subclass keeps the generic List<SectionRoomModel> type, so Gson
        // builds SectionRoomModel elements instead of generic maps.
        val listType = object : TypeToken<List<SectionRoomModel>>() {}.type
        return gson.fromJson<List<SectionRoomModel>>(json, listType).map { mapFromCacheModel(it) }
    }

    fun mapToCacheModel(sections: List<Section>): String {
        return gson.toJson(sections.map { mapToCacheModel(it) })
    }
}

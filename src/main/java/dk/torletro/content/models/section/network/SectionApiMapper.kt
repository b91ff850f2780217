/*
 * Converts network section models into Section objects, handing nested request lists to
 * ContentRequestApiMapper; the list overload maps each element in order.
 */
package dk.torletro.content.models.section.network

import dk.torletro.content.models.contentrequest.network.ContentRequestApiMapper
import dk.torletro.content.models.section.Section

class SectionApiMapper(private val contentRequestApiMapper: ContentRequestApiMapper) {

    fun map(apiModel: SectionApiModel) = with(apiModel) {
        Section(
            guid,
            title,
            requests?.let { contentRequestApiMapper.map(it) }.orEmpty(),
            action
        )
    }

    fun map(apiModels: List<SectionApiModel>) = apiModels.map { map(it) }
}

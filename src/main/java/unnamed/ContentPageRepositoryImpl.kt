package unnamed

import dk.torletro.content.models.contentpage.persistence.ContentPageRoomMapper
import dk.torletro.content.models.contentpage.persistence.ContentPageRoomModel
import dk.torletro.content.models.contentrequest.persistence.ContentRequestCache

/**
 * The content pages' repository as ServiceDefinitions2 builds it: the content database's page DAO,
 * the Room mapper and the shared request cache. Nothing asks it for a page yet.
 */
class ContentPageRepositoryImpl(
    private val dao: RoomEntityDao<ContentPageRoomModel>,
    private val mapper: ContentPageRoomMapper,
    private val requestCache: ContentRequestCache,
)

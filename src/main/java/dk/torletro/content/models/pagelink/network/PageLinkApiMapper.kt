package dk.torletro.content.models.pagelink.network

import dk.torletro.content.models.pagelink.PageLink
import unnamed.fixedWith
import java.util.UUID

class PageLinkApiMapper {
    fun map(apiModel: PageLinkApiModel): PageLink = with(apiModel) {
        // Only one trailing slash is removed, so "a/" and "a" share an id but "a//" does not.
        val normalisedPath = path.removeSuffix("/")
        // The id combines the title with a name-based UUID of the normalised path.
        val pathId = UUID.nameUUIDFromBytes(normalisedPath.toByteArray()).toString()
        PageLink(
            id = title fixedWith pathId,
            title = title,
            iconKey = icon,
            path = normalisedPath
        )
    }

    /**
     * Keeps order and size of the input; an empty list gives an empty list.
     */
    fun map(apiModels: List<PageLinkApiModel>): List<PageLink> = apiModels.map(::map)
}

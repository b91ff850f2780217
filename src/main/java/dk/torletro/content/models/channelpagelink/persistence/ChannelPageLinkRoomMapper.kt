/*
 * Translates in both directions between the domain ChannelPageLink and its Room row model. Most
 * fields are copied unchanged, while channelType and linkType are delegated to the two injected
 * mappers. A link read back from the cache therefore matches the one stored only as far as those
 * mappers round-trip. The list overloads apply the single-item versions to each element and keep
 * the order.
 */
package dk.torletro.content.models.channelpagelink.persistence

import dk.torletro.content.models.channelpagelink.ChannelPageLink

class ChannelPageLinkRoomMapper(
    private val linkTypeRoomMapper: ChannelPageLinkTypeRoomMapper,
    private val channelTypeRoomMapper: ChannelTypeRoomMapper
) {
    fun mapFromCacheModel(roomModel: ChannelPageLinkRoomModel): ChannelPageLink =
        ChannelPageLink(
            id = roomModel.id,
            title = roomModel.title,
            channelType = channelTypeRoomMapper.mapFromCacheString(roomModel.channelType),
            solidColor = roomModel.solidColor,
            actions = roomModel.actions,
            logoUrl = roomModel.logoUrl,
            linkType = linkTypeRoomMapper.mapFromCacheModel(roomModel.linkType),
            appInfo = roomModel.appInfo
        )

    fun mapToCacheModel(model: ChannelPageLink): ChannelPageLinkRoomModel =
        ChannelPageLinkRoomModel(
            id = model.id,
            title = model.title,
            channelType = channelTypeRoomMapper.mapToCacheString(model.channelType),
            solidColor = model.solidColor,
            actions = model.actions,
            logoUrl = model.logoUrl,
            linkType = linkTypeRoomMapper.mapToCacheModel(model.linkType),
            appInfo = model.appInfo
        )

    /**
     * An empty list gives an empty list; each method reference resolves to the single-model
     * overload by its parameter type.
     */
    fun mapFromCacheModel(roomModels: List<ChannelPageLinkRoomModel>): List<ChannelPageLink> =
        roomModels.map(::mapFromCacheModel)
    fun mapToCacheModel(models: List<ChannelPageLink>): List<ChannelPageLinkRoomModel> =
        models.map(::mapToCacheModel)
}

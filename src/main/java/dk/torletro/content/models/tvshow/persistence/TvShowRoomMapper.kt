/*
 * Converts tv shows between the domain TvShow and the Room entity TvShowRoomModel, copying each
 * field to the field of the same name, in both directions, for single items or lists. The list
 * overloads call the single-item overloads, so a field added to either class must be added to both
 * single mappers.
 */
package dk.torletro.content.models.tvshow.persistence

import dk.torletro.content.models.tvshow.TvShow

internal class TvShowRoomMapper {
    fun mapFromCacheModel(cacheModel: TvShowRoomModel) = TvShow(
            id = cacheModel.id,
            summary = cacheModel.summary,
            title = cacheModel.title,
            seasons = cacheModel.seasons,
            coverUrl = cacheModel.coverUrl,
            ratings = cacheModel.ratings,
            decorationUrl = cacheModel.decorationUrl,
            backdropUrl = cacheModel.backdropUrl,
            mediaPath = cacheModel.mediaPath
    )

    fun mapToCacheModel(model: TvShow) = TvShowRoomModel(
            id = model.id,
            title = model.title,
            summary = model.summary,
            ratings = model.ratings,
            seasons = model.seasons,
            coverUrl = model.coverUrl,
            decorationUrl = model.decorationUrl,
            backdropUrl = model.backdropUrl,
            mediaPath = model.mediaPath
    )

    /**
     * Keeps the input order, and an empty list gives an empty list. The result's capacity is set
     * to the input size before the mapped items are added.
     */
    fun mapFromCacheModel(cacheModels: List<TvShowRoomModel>): List<TvShow> = ArrayList<TvShow>(cacheModels.size).also {
        it.addAll(cacheModels.map { cacheModel -> mapFromCacheModel(cacheModel) })
    }

    fun mapToCacheModel(models: List<TvShow>): List<TvShowRoomModel> = ArrayList<TvShowRoomModel>(models.size).also {
        it.addAll(models.map { model -> mapToCacheModel(model) })
    }
}

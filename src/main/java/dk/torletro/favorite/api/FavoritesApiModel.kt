/*
 * JSON shape of the favorites response: a list of lists whose items may be null.
 */
package dk.torletro.favorite.api

data class FavoritesApiModel(val lists: List<FavoriteApiModel>) {
    data class FavoriteApiModel(val items : List<FavoriteItemApiModel>?)
    data class FavoriteItemApiModel(val id: String)
}

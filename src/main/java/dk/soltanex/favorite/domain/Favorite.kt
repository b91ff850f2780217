package dk.soltanex.favorite.domain

/** One favourite of the user, by the id of the asset it marks. */
data class Favorite(val assetId: String)

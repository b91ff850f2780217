/*
 * Lists seven asset kinds, from subscription and rental movies through series and episodes to live
 * and recorded programs.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

enum class AssetType: Serializable {
    SUBSCRIPTION_MOVIE_ASSET, RENTAL_MOVIE_ASSET, SERIES_ASSET, EPISODE_ASSET, PROGRAM_ASSET, LIVE_PROGRAM_ASSET, RECORDING_PROGRAM_ASSET
}

/*
 * When it is created, reads the asset id from the saved state and, in viewModelScope, loads that
 * episode. It then loads the episode that nextEpisodeId names and posts that episode's name to
 * nextEpisode.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import kotlinx.coroutines.launch

/**
 * The binge view of an episode's player: the episode after the one playing (its asset id comes
 * with the fragment's arguments under [ASSET_ID]), found through the episode's details.
 */
class BingeViewModel(state: SavedStateHandle, private val assetRepository: AssetRepository) : ViewModel() {

    /** The next episode's name; nothing is given for the last episode or anything but an episode. */
    val nextEpisode: LiveData<String> = MutableLiveData()

    init {
        // Without an asset id nothing is loaded, and nextEpisode never gets a value.
        state.get<String>(ASSET_ID)?.let { assetId ->
            viewModelScope.launch {
                val playing = assetRepository.getAsset(assetId, AssetType.EPISODE_ASSET).getOrNull() as? Asset.Episode
                // getOrNull turns a failed load into null, so errors also end the coroutine
                // quietly and leave nextEpisode empty.
                val nextId = playing?.nextEpisodeId ?: return@launch
                // The posted value is episodeName, or the title when the name is null or empty.
                val next = assetRepository.getAsset(nextId, AssetType.EPISODE_ASSET).getOrNull() as? Asset.Episode ?: return@launch
                (nextEpisode as MutableLiveData).value = next.episodeName?.takeUnless { it.isEmpty() } ?: next.title
            }
        }
    }

    companion object {
        const val ASSET_ID = "assetId"
    }
}

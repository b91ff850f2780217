package unnamed

import androidx.lifecycle.LiveData
import java.util.HashSet

/**
 * `AssetMetadata` exposes the metadata of an asset, each value wrapped in a [LiveData].
 */
interface AssetMetadata {

	/**
	 * Members without comments have no documented contract beyond their signatures.
	 */
	fun refresh()

	fun clearSelection()

	fun resetState()

	fun dispose()

	fun addListener(mediaAsset: MediaAsset)

	fun removeListener(mediaAsset: MediaAsset)

	/**
	 * Returns a HashSet, so ids are unique and in no particular order.
	 */
	fun getSelectedChannelIds(): HashSet<Int>

	/**
	 * Get the [LiveData] wrapper around the title.
	 */
	fun getTitle(): LiveData<*>

	/**
	 * Get the [LiveData] wrapper around the subtitle.
	 */
	fun getSubtitle(): LiveData<*>

	/**
	 * Get the [LiveData] wrapper around the poster.
	 */
	fun getPoster(): LiveData<*>

	/**
	 * Get the [LiveData] wrapper around the image.
	 */
	fun getImage(): LiveData<*>

	/**
	 * Get the [LiveData] wrapper around the duration.
	 */
	fun getDuration(): LiveData<*>

	/**
	 * Get the [LiveData] wrapper around the assetId.
	 */
	fun getAssetId(): LiveData<*>

	/**
	 * Get the [LiveData] wrapper around the channels.
	 */
	fun getChannels(): LiveData<*>

	/**
	 * Get the [LiveData] wrapper around the rating.
	 */
	fun getRating(): LiveData<*>

	/**
	 * Get the [LiveData] wrapper around the genre.
	 */
	fun getGenre(): LiveData<*>
}

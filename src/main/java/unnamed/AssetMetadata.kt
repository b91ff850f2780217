package unnamed

import dk.torletro.userInfo.model.AllowedChannel
import java.util.HashSet

/**
 * `AssetMetadata` exposes the metadata of an asset, each value wrapped in a [MetadataField].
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
	 * Get the [MetadataField] wrapper around the title.
	 */
	val title: MetadataField<String>

	/**
	 * Get the [MetadataField] wrapper around the subtitle.
	 */
	val subtitle: MetadataField<String>

	/**
	 * Get the [MetadataField] wrapper around the poster.
	 */
	val poster: MetadataField<String>

	/**
	 * Get the [MetadataField] wrapper around the image.
	 */
	val image: MetadataField<String>

	/**
	 * Get the [MetadataField] wrapper around the duration.
	 */
	val duration: MetadataField<Long>

	/**
	 * Get the [MetadataField] wrapper around the assetId.
	 */
	val assetId: MetadataField<String>

	/**
	 * Get the [MetadataField] wrapper around the channels.
	 */
	val channels: MetadataField<List<AllowedChannel>>

	/**
	 * Get the [MetadataField] wrapper around the rating.
	 */
	val rating: MetadataField<String>

	/**
	 * Get the [MetadataField] wrapper around the genre.
	 */
	val genre: MetadataField<String>
}

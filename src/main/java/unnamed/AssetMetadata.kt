package unnamed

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
	fun getTitle(): MetadataField

	/**
	 * Get the [MetadataField] wrapper around the subtitle.
	 */
	fun getSubtitle(): MetadataField

	/**
	 * Get the [MetadataField] wrapper around the poster.
	 */
	fun getPoster(): MetadataField

	/**
	 * Get the [MetadataField] wrapper around the image.
	 */
	fun getImage(): MetadataField

	/**
	 * Get the [MetadataField] wrapper around the duration.
	 */
	fun getDuration(): MetadataField

	/**
	 * Get the [MetadataField] wrapper around the assetId.
	 */
	fun getAssetId(): MetadataField

	/**
	 * Get the [MetadataField] wrapper around the channels.
	 */
	fun getChannels(): MetadataField

	/**
	 * Get the [MetadataField] wrapper around the rating.
	 */
	fun getRating(): MetadataField

	/**
	 * Get the [MetadataField] wrapper around the genre.
	 */
	fun getGenre(): MetadataField
}

package unnamed

import androidx.lifecycle.LiveData

/**
 * One value of an asset's metadata as live data (PlayerContentComponent maps each from its model).
 */
typealias MetadataField = LiveData<*>

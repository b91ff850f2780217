package unnamed

import androidx.lifecycle.MediatorLiveData

/**
 * One value of an asset's metadata as live data; it may follow other live data (see mapLiveData).
 */
class MetadataField<T> : MediatorLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}

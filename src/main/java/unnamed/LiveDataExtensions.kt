package unnamed

import androidx.lifecycle.LiveData

fun <X, Y> LiveData<X>.mapLiveData(transform: (x: X?) -> Y): MetadataField<Y> {
    val result: MetadataField<Y>

    // The result is seeded only when the source has a value, so transform never sees an unset
    // source.
    if (isInitialized) {
        result = MetadataField(transform(value))
    } else {
        result = MetadataField()
    }

    val observerFunction = ObserverFunction(result, transform)

    result.addSource(this, LiveDataObserver(observerFunction))

    return result
}

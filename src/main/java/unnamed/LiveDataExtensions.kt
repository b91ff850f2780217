/*
 * Derives a MediatorLiveData that runs transform again on each change of the source LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <X, Y> LiveData<X>.mapLiveData(transform: (x: X?) -> Y): MediatorLiveData<Y> {
    val result: MediatorLiveData<Y>

    // Seeding with the transformed current value gives observers a value before the first change;
    // an unset source leaves the result unset.
    if (isInitialized) {
        result = MediatorLiveData(transform(value))
    } else {
        result = MediatorLiveData()
    }

    val observerFunction = ObserverFunction(result, transform)

    result.addSource(this, LiveDataObserver(observerFunction))

    return result
}

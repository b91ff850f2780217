package unnamed

import io.reactivex.Observable
import java.lang.reflect.Type

class StreamAdapterFactory : StreamAdapter.Factory {
    /**
     * Only Flowable and Observable return types are handled. Any other type throws
     * IllegalArgumentException.
     */
    override fun create(returnType: Type): StreamAdapter<Any, Any> {
        val cls = Utils.getRawType(returnType)
        return if (cls == Flowable::class.java) {
            IndexedStreamAdapter(8)
        } else if (cls == Observable::class.java) {
            DefaultStreamAdapter()
        } else throw IllegalArgumentException("$returnType is not supported by this StreamAdapterFactory")
    }
}

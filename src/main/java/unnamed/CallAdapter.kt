package unnamed

import java.lang.reflect.Type

/**
 * A null from createAdapter means this factory gives no adapter for that type.
 */
interface CallAdapter<T, R> {

    /**
     * Adapts the given call.
     */
    fun adapt(call: CallSource): Any?

    interface Factory {
        /**
         * Returns an adapter for the given type.
         */
        fun createAdapter(type: Type): CallAdapter<Any, Any>?
    }
}

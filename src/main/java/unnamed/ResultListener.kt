/*
 * A listener with a result callback and a predicate that compares request data with result data.
 */
package unnamed

interface ResultListener<R> {

    fun onResult(result: Unit)
    fun matches(requestData: Any?, resultData: Any?): Boolean
}

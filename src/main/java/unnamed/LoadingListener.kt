/*
 * Single-method contract for passing a boolean loading flag to its implementer.
 */
package unnamed

/**
 * A loader that can be told whether the page is showing, so it only retries failed loads then.
 */
interface LoadingListener {
    fun setLoading(loadingState: Boolean)
}

/*
 * Lets a list row claim a touch at the given coordinates by returning true.
 */
package unnamed

/** A row of the details page's list that may keep a touch at (x, y) from the list's scrolling. */
interface TouchInterceptor {
    fun shouldIntercept(x: Int, y: Int): Boolean
}

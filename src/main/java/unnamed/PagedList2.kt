/*
 * Abstract base holding a page index and a nullable, mutable item list for subclasses.
 */
package unnamed

import java.util.ArrayList

abstract class PagedList2(val pageIndex: Int, val items: ArrayList<Any?>?)

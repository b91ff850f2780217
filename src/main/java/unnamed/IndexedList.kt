/*
 * Extends ListHolder2 with an optional page number; i and list pass straight to it.
 */
package unnamed

import java.util.ArrayList

class IndexedList(i: Int, val pageNumber: Int?, list: ArrayList<Any?>?) : ListHolder2<Any?>(i, list)

/*
 * Abstract holder that pairs an Int index with an ArrayList of any element type.
 */
package unnamed

import java.util.ArrayList

public abstract class IndexedList2(
    val index: Int,
    val items: ArrayList<*>,
)

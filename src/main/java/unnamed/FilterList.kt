/*
 * Wraps a list of annotation items as an AnnotationList, passing iteration, emptiness and text
 * form straight to that list.
 */
package unnamed

internal class FilterList(items: List<AnnotationItem>) : AnnotationList {

    private val items: List<AnnotationItem> = items

    override fun iterator(): Iterator<AnnotationItem> {
        return items.iterator()
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun toString(): String {
        return items.toString()
    }
}

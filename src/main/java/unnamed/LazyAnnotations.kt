/*
 * Presents an annotation list whose computation is deferred to the storage manager's lazy value
 * until isEmpty or iterator first reads it.
 */
package unnamed

open class LazyAnnotations(
    storageManager: ValueStorage,
    compute: Function0<List<AnnotationInfo>>
) : AnnotationSet {

    private val annotations: List<AnnotationInfo> by storageManager.createLazyValue(compute)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    final override fun iterator(): Iterator<AnnotationInfo> = annotations.iterator()
}

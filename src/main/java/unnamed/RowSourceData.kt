/*
 * Describes a row source that hands out its children, layout information and an annotation object.
 */
package unnamed

import java.util.ArrayList

interface RowSourceData : BaseInterface {
    fun getChildren(): ArrayList<*>
    fun getLayoutInfo(): LayoutInfo
    fun getAnnotationInfo(): kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a
}

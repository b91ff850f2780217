/*
 * Sets the shared boolean flag to true when a visited annotation's class id equals
 * TARGET_ANNOTATION, and ignores every other annotation.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

class AnnotationFlagVisitor(private val flag: Ref.BooleanRef) : KotlinJvmBinaryClass.AnnotationVisitor {
    override fun visitAnnotation(classId: ClassLayoutInfo, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        if (classId == TARGET_ANNOTATION) {
            flag.element = true
        }
        // Returning null skips the annotation's arguments, because only the annotation's presence
        // is recorded.
        return null
    }

    override fun visitEnd() {}
}

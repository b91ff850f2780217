/*
 * Declares something whose annotations can be read as one list.
 */
package unnamed

import java.lang.annotation.Annotation

interface AnnotatedElementLike {
    fun getAnnotations(): List<Annotation>
}

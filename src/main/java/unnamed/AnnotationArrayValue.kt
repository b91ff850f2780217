/*
 * Exposes an annotation's array value as a list of wrapped items. Each call to getItems builds a
 * fresh list, choosing a value type from each element's runtime kind. Nested arrays become further
 * array values whose own elements are wrapped only when their items are requested.
 */
package unnamed

class AnnotationArrayValue(
    source: AnnotationValueSource?,
    private val values: Array<Any>
) : AnnotationValue(source), ItemSource {
    override fun getItems(): ArrayList<AnnotationValue> =
        ArrayList<AnnotationValue>(values.size).also {
            for (value in values) {
                // wrap each element in the value type matching its runtime kind
                it.add(
                    when {
                        // isAssignableFrom also matches enum constants that have bodies and
                        // therefore run as anonymous subclasses.
                        Enum::class.java.isAssignableFrom(value.javaClass) -> EnumAnnotationValue(null, value as Enum<*>)
                        value is Annotation -> NestedAnnotationValue(null, value)
                        // Only object arrays match here. A primitive array such as IntArray is not
                        // an Array<*> and falls through to the literal wrapper.
                        value is Array<*> -> AnnotationArrayValue(null, value as Array<Any>)
                        value is Class<*> -> ClassAnnotationValue(null, value)
                        else -> LiteralAnnotationValue(null, value)
                    }
                )
            }
        }
}

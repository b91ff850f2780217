/*
 * Exposes a live Annotation instance as an element whose children are its member values.
 * getChildren calls each declared member reflectively and wraps the result by kind, named after
 * the member. Identity of the wrapped annotation decides equality and hashing. annotationInfo and
 * layoutInfo are rebuilt from the annotation's class on each access.
 */
package unnamed

class RuntimeAnnotationAdapter(
    private val annotation: Annotation
) : AbstractBaseImpl(), RowSourceData {

    override val annotationInfo: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a
        get() = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a(annotation.annotationClass.java)

    /**
     * Equal only when both wrap the very same annotation object, not merely an equal one;
     * identityHashCode below matches this rule.
     */
    override fun equals(other: Any?): Boolean =
        other is RuntimeAnnotationAdapter && annotation === other.annotation

    override fun hashCode(): Int =
        System.identityHashCode(annotation)

    override fun toString(): String =
        "${RuntimeAnnotationAdapter::class.java.name}: $annotation"

    override fun getChildren(): MutableCollection<out Any> {
        val annotationType = annotation.annotationClass.java
        // getDeclaredMethods returns members in no fixed order, so the order of children is not
        // guaranteed.
        val methods = annotationType.declaredMethods
        return ArrayList<Any>(methods.size).apply {
            for (method in methods) {
                // Annotation members take no arguments, so invoke gets none; an exception thrown
                // by a member leaves getChildren.
                val ret = method.invoke(annotation)
                add(
                    when {
                        ret is Enum<*> -> {
                            EnumSourceElement(
                                Name.identifier(method.name),
                                ret
                            )
                        }

                        ret is Annotation -> {
                            AnnotationSourceElement(
                                Name.identifier(method.name),
                                ret
                            )
                        }

                        // Only object arrays match here. Primitive arrays such as IntArray are not
                        // Array<*> and fall through to ConstantValue.
                        ret is Array<*> -> {
                            AnnotationArrayValue(
                                Name.identifier(method.name),
                                ret
                            )
                        }

                        ret is Class<*> -> {
                            ClassSourceValue(
                                Name.identifier(method.name),
                                ret as Class<*>
                            )
                        }

                        else -> {
                            ConstantValue(
                                Name.identifier(method.name),
                                ret
                            )
                        }
                    }
                )
            }
        }
    }

    override val layoutInfo: LayoutInfo
        get() = annotation.annotationClass.java.toLayoutInfo()
}

package unnamed

import java.lang.reflect.Type

/**
 * Links this element to the Java reflection type it stands for.
 */
interface ReflectTypeProvider : ReflectElement {
    /**
     * The Java reflection [Type] represented by this element.
     */
    val reflectType: Type
}

package unnamed

import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

/**
 * Links this element to the Java reflection type it stands for.
 */
interface ReflectTypeProvider : JavaElement {
    /**
     * The Java reflection [Type] represented by this element.
     */
    val reflectType: Type
}

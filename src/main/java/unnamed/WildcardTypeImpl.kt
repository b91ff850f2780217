/*
 * Implements reflection's WildcardType with one optional upper bound and one optional lower bound.
 * A missing upper bound reads as Object, and a missing lower bound reads as none.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class WildcardTypeImpl(
    private val upperBound: Type?,
    private val lowerBound: Type?
) : WildcardType, Type {
    /**
     * A lower bound takes precedence and gives "? super". An upper bound that is absent or Object
     * prints as a bare "?".
     */
    override fun getTypeName(): String =
        lowerBound?.let { "? super ${kotlin.reflect.a.a(it)}" }
            ?: if (upperBound != null && upperBound != Any::class.java)
                "? extends ${kotlin.reflect.a.a(upperBound)}"
            else
                "?"

    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun getLowerBounds(): Array<Type> = lowerBound?.let { arrayOf(it) } ?: emptyArray()

    /**
     * Equal to any WildcardType whose bound arrays match, including other implementations of the
     * interface.
     */
    override fun equals(other: Any?): Boolean =
        other is WildcardType &&
                upperBounds.contentEquals(other.upperBounds) &&
                lowerBounds.contentEquals(other.lowerBounds)

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun toString(): String = typeName

    companion object {
        val UNBOUNDED = WildcardTypeImpl(null, null)
    }
}

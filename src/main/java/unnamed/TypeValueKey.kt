/*
 * Key for a view-model class. Equality, hash and value all come from the class name, computed once
 * at construction, so keys for the same-named type are equal. toString gives the form q:'name'.
 */
package unnamed

class TypeValueKey(val type: ViewModelClass<*>) : ValueProvider3 {

    private val typeName: String = ClassNameCache.nameOf(type)

    override val value: String
        get() = typeName

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            // Requires an exact class match, so a subclass instance is never equal.
            other?.javaClass != TypeValueKey::class.java -> false
            else -> typeName == (other as TypeValueKey).typeName
        }

    override fun hashCode(): Int = typeName.hashCode()

    override fun toString(): String = buildString {
        append("q:'")
        append(typeName)
        append('\'')
    }
}

/*
 * Typed key made of a non-blank name plus its TypeInfo. Two keys are equal and hash alike exactly
 * when both name and keyType match, whatever T is.
 */
package unnamed

@PublishedApi
internal class AttributeKey<T : Any>(val name: String, val keyType: TypeInfo) {
    init {
        // Empty or whitespace-only names make construction throw IllegalArgumentException.
        require(name.isNotBlank()) { "Name can't be blank" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeKey<*>) return false

        if (name != other.name) return false
        if (keyType != other.keyType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + keyType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }
}

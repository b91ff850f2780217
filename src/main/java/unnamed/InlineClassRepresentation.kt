/*
 * Pairs a property name with its type; matches is true only for a name equal to
 * underlyingPropertyName.
 */
package unnamed

class InlineClassRepresentation<Type : KeyedMarker>(val underlyingPropertyName: Name, val underlyingType: Type) : ContentMatcher<Type>() {
    override fun matches(name: Name) = underlyingPropertyName == name
    override fun toString(): String {
        return "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
    }
}

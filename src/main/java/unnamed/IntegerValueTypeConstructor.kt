/*
 * Type constructor with no parameters, null supertypes, no declaration and not denotable, which
 * prints as IntegerValueType(0).
 */
package unnamed

class IntegerValueTypeConstructor : TypeConstructorBase {
    override val parameters: List<TypeParameterDeclaration>
        get() {
            return emptyList()
        }
    override val supertypes: Collection<SupertypeRef>?
        get() {
            return null
        }

    override fun getBuiltIns(): TypeSystem {
        // There is no type system to return, so every call throws NullPointerException.
        throw NullPointerException()
    }

    override val declarationDescriptor: ClassifierDeclaration?
        get() {
            return null
        }
    override val isDenotable: Boolean
        get() {
            return false
        }

    override fun toString(): String {
        return "IntegerValueType(0)"
    }
}

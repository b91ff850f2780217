package unnamed

// A contract for types that expose a delegate value.
interface DelegateProvider : TypeConstructor, TypeParameterHolder {

    /**
     * The projection this provider forwards to, exposed read-only.
     */
    val delegate: TypeProjection
}

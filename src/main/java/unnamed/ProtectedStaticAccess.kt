/*
 * Public-flagged access modifier singleton, displayed as protected with a static marker comment,
 * whose opposite access is PackageAccess.PACKAGE.
 */
package unnamed

class ProtectedStaticAccess(
    name: String,
    isPublic: Boolean
) : AccessModifier(name, isPublic) {

    override val displayName: String
        get() = "protected/*protected static*/"

    override val oppositeAccess: AccessModifier
        get() = PackageAccess.PACKAGE

    companion object {
        @JvmField
        val PROTECTED_STATIC = ProtectedStaticAccess("protected_static", true)
    }
}

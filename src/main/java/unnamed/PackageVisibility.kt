package unnamed

class PackageVisibility(name: String, innerVisibility: Boolean) :
    DeclarationVisibility(name, innerVisibility) {

    override val displayName: String
        get() = "public/*package*/"

    override val normalized: DeclarationVisibility get() = DeclarationVisibilities.Protected

    /**
     * The identical instance gives 0, the two private visibilities give 1 and every other
     * visibility gives -1, so null never comes back.
     */
    override fun compareVisibility(visibility: DeclarationVisibility): Int? {
        return when {
            this === visibility -> 0
            visibility !== DeclarationVisibilities.Private &&
                visibility !== DeclarationVisibilities.PrivateToThis -> -1
            else -> 1
        }
    }

    companion object {
        @JvmField
        val PACKAGE = PackageVisibility("package", false)
    }
}

/*
 * Identifies a class by its package and relative name, compares them by value, and prints them
 * with slashes in place of package dots.
 */
package unnamed

class ClassId(val packageName: FqName, val relativeClassName: Name) {
    override fun equals(other: Any?): Boolean = this === other || (other is ClassId && packageName == other.packageName && relativeClassName == other.relativeClassName)

    /**
     * For example, package hash 0 and name hash 1 give 506448.
     */
    override fun hashCode(): Int = (packageName.hashCode() + 527) * 961 + relativeClassName.hashCode()

    override fun toString(): String = "${packageName.asString().replace('.', '/')}/$relativeClassName"

    companion object {
        private val ROOT_FQ_NAME = FqName.topLevel(SpecialNames.ROOT)
    }
}

/*
 * Gives type constructors equality and hashing based on their declaration descriptor. The hash is
 * computed once from the descriptor's fully qualified name and cached. Error or special
 * descriptors fall back to identity hashing instead. Equality first rejects cheaply on hash and
 * parameter count, then passes the final decision to the subclass through isEquivalentTo.
 */
package unnamed

abstract class AbstractTypeConstructor : TypeConstructorModel {
    /**
     * Zero means the hash has not been computed yet, so a hash that is itself 0 is recomputed on
     * every call.
     */
    var hashCodeCache = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Equal constructors have equal hashes, so a hash mismatch rejects the pair before any
        // descriptor work is done.
        if (other !is TypeConstructorModel || other.hashCode() != hashCode()) return false

        if (other.getParameters().size != getParameters().size) return false

        val d1 = this.declarationDescriptor()
        val d2 = other.declarationDescriptor() ?: return false

        // An error or special descriptor is never equal to another instance, which matches
        // hashCode using identity hashing for them.
        if (ErrorUtils.isError(d1) || DescriptorUtils.isSpecial(d1) || ErrorUtils.isError(d2) || DescriptorUtils.isSpecial(d2)) return false

        return isEquivalentTo(d2)
    }

    override fun hashCode(): Int {
        if (hashCodeCache == 0) {
            val declarationDescriptor = this.declarationDescriptor()
            hashCodeCache =
                if (!ErrorUtils.isError(declarationDescriptor) && !DescriptorUtils.isSpecial(declarationDescriptor)) DescriptorUtils.getFqName(declarationDescriptor).value.hashCode()
                else System.identityHashCode(this)
        }
        return hashCodeCache
    }

    abstract fun isEquivalentTo(other: ClassifierDescriptor): Boolean
}

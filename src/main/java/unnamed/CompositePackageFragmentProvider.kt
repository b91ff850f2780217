package unnamed

import java.util.ArrayList

/**
 * Package fragment provider that delegates to all of its [providers].
 *
 * @param providers The providers to delegate to.
 * @param debugName The name for debugging purposes.
 */
class CompositePackageFragmentProvider(
    private val providers: List<SubProvider>,
    private val debugName: String
) : PackageFragmentProvider {
    init {
        val n = providers.size
        // Sizes are computed but unused; duplicate providers are neither rejected nor removed.
        val m = providers.toSet().size
    }

    /**
     * Collecting into a hash set drops subpackages reported by more than one provider.
     */
    override fun getSubPackagesOf(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> =
        providers
            .flatMapTo(hashSetOf()) { it.getSubPackagesOf(fqName, nameFilter) }

    /**
     * Fragments keep provider order and are not deduplicated; a copy is returned so the buffer is
     * not exposed.
     */
    override fun getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> =
        ArrayList<PackageFragmentDescriptor>()
            .also { result -> providers.forEach { it.collectPackageFragmentsOptimizedIfPossible(fqName, result) } }
            .toList()

    /**
     * True when there are no providers, because all() holds on an empty list.
     */
    override fun isPackageEmpty(fqName: FqName): Boolean =
        providers.all { it.isEmpty(fqName) }

    override fun collectPackageFragments(
        fqName: FqName,
        result: ArrayList<PackageFragmentDescriptor>
    ) {
        providers.forEach { it.collectPackageFragmentsOptimizedIfPossible(fqName, result) }
    }

    override fun toString(): String = debugName
}

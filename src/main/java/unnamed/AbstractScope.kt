/*
 * Base scope in which every lookup comes back empty: no variables, functions, classifier or
 * descriptors, and null for classifier names. The function and variable name sets come from
 * getContributedDescriptors with the matching kind filter, so they stay empty until a subclass
 * overrides that method.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation

abstract class AbstractScope : ValueWrapper {

    override fun getClassifierNames(): Set<Name>? = null

    override fun getContributedVariables(
        name: Name,
        location: NoLookupLocation
    ): Collection<Any?> {
        return emptyList()
    }

    /**
     * Keeps only descriptors of type g and collects their names into a LinkedHashSet, so duplicate
     * names collapse and first-seen order is kept.
     */
    override fun getFunctionNames(): Set<Name> =
        getContributedDescriptors(KindFilter.FUNCTIONS, NameFilters.ALL).filterIsInstance<kotlin.reflect.jvm.internal.impl.descriptors.g>().mapTo(LinkedHashSet()) { g ->
            g.name
        }

    override fun getContributedFunctions(
        name: Name,
        location: LookupSite
    ): Collection<kotlin.reflect.jvm.internal.impl.descriptors.g> {
        return emptyList()
    }

    override fun getVariableNames(): Set<Name> =
        getContributedDescriptors(KindFilter.VARIABLES, NameFilters.ALL).filterIsInstance<kotlin.reflect.jvm.internal.impl.descriptors.g>().mapTo(LinkedHashSet()) { g ->
            g.name
        }

    override fun getContributedClassifier(name: Name, location: LookupSite): ClassifierRef? {
        return null
    }

    override fun getContributedDescriptors(
        kindFilter: KindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationRef> {
        return emptyList()
    }
}

/*
 * Defines lookups for the names and declarations of functions, variables and classifiers, and
 * includes an implementation for scopes that hold nothing.
 */
package unnamed

/**
 * Scope that looks up declarations by name.
 */
interface MemberScope {
    /**
     * Returns empty sets and lists, and null for single lookups, whatever name is passed.
     */
    object EmptyMemberScope : MemberScope {
        override fun getClassifierNames(): Set<Name> = setOf()
        override fun getContributedClassifier(name: Name): ClassifierDescriptor? = null
        override fun getContributedFunctions(name: Name): Collection<ContentSectionData2> = listOf()
        override fun getContributedVariables(name: Name): VariableDescriptor? = null
        override fun getVariableNames(): Set<Name> = setOf()
        override fun getFunctionNames(): Set<Name> = setOf()
    }

    fun getFunctionNames(): Set<Name>

    fun getContributedClassifier(name: Name): ClassifierDescriptor?

    fun getContributedFunctions(name: Name): Collection<ContentSectionData2>

    fun getContributedVariables(name: Name): VariableDescriptor?

    fun getVariableNames(): Set<Name>

    fun getClassifierNames(): Set<Name>
}

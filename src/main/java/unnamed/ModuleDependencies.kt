/*
 * Holds a module list plus the modules with visible internals and direct expected-by dependencies.
 */
package unnamed

internal class ModuleDependencies(
    val modules: List<DependencyModule>,
    val modulesWhoseInternalsAreVisible: Set<DependencyModule>,
    val directExpectedByDependencies: List<DependencyModule>,
    allExpectedByDependencies: Set<DependencyModule>
)

/*
 * Builds one dependency module when the object is first loaded and exposes it through the module
 * field. The module holds a single factory definition for OpenStoreAction in the root scope.
 */
package unnamed

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

object ModuleHolder2 {
    @JvmField
    val module: DependencyModule

    init {
        val definitions = DependencyModule(false)
        // Kind.Factory builds a new instance on each request, and the empty list binds no
        // secondary types.
        ModuleDefinitions.registerFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                OpenStoreAction::class,
                null,
                DefinitionFactory(6),
                Kind.Factory,
                emptyList()
            ),
            definitions
        )
        module = definitions
    }
}

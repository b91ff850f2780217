/*
 * Builds a Koin module that registers ScrollController as a factory in the root scope, so each
 * lookup creates a new instance.
 */
package unnamed

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

val playerModule = KoinModule(false).also { module ->
    ModuleRegistration.addFactory(
        BeanDefinition(
            RootScope.qualifier,
            ScrollController::class,
            null,
            { ScrollController() },
            Kind.Factory,
            emptyList(),
        ),
        module,
    )
}

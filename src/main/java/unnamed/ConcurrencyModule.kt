package unnamed

import dk.torletro.concurrency.usecase.ConcurrentStreamsFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

object ConcurrencyModule {

    /** Koin module registering a factory for [ConcurrentStreamsFactory]. */
    val module: ModuleDsl

    /**
     * Built once, on first access; Kind.Factory makes Koin create a new instance on each request.
     */
    init {
        val moduleDsl = ModuleDsl(false)
        val definition = StreamsFactoryDefinition(2)
        ActivityModule.factory(
            BeanDefinition(
                ConfigurationModule.definitionImplementation,
                ConcurrentStreamsFactory::class,
                null,
                definition,
                Kind.Factory,
                emptyList()
            ),
            moduleDsl
        )
        // Published only after the definition has been registered.
        module = moduleDsl
    }
}

package unnamed

import dk.torletro.concurrency.usecase.ConcurrentStreamsFactory
import dk.torletro.subscriptions.SubscriptionsInterceptor
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.dsl.module

object ConcurrencyModule {

    /** Koin module registering a factory for [ConcurrentStreamsFactory]. */
    val module: Module

    /**
     * Built once, on first access; a factory makes Koin create a new instance on each request.
     */
    init {
        val moduleDsl = module {
            // The stream-limit websocket's client signs in (the concurrency-qualified interceptor)
            // and adds the subscription's service id (SubscriptionsInterceptor), in that order.
            factory<Interceptor>(InterceptorHolder.serviceIdInterceptorKey) { SubscriptionsInterceptor(get(), get(), get()) }
            val definition = ServiceDefinitions2(2)
            factory { params -> definition.invoke2(this, params) as ConcurrentStreamsFactory }
        }
        // Published only after the definition has been registered.
        module = moduleDsl
    }
}

package unnamed

import dk.torletro.concurrency.usecase.ConcurrentStreamsFactory
import dk.torletro.subscriptions.SubscriptionsInterceptor
import okhttp3.OkHttpClient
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
            // The stream-limit websocket: the signed-in client with the subscription's service id
            // (SubscriptionsInterceptor), at "<root>ws/check".
            factory {
                val client = get<OkHttpClient>().newBuilder().addInterceptor(SubscriptionsInterceptor(get(), get(), get())).build()
                ConcurrentStreamsFactory(client, EnvironmentHolder.webSocketUrl("ws"), get(), LogSink { tag, message -> AppLogger.debug("$tag: $message") })
            }
        }
        // Published only after the definition has been registered.
        module = moduleDsl
    }
}

package unnamed

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin qualifiers of the stream-limit websocket's definitions (ServiceDefinitions2). */
object ConcurrencyQualifiers {
    /** The interceptor that signs the websocket's requests in (ConcurrencyModule). */
    @JvmField val concurrencyQualifier: Qualifier = named("concurrency")
}

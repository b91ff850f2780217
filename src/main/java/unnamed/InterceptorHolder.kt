package unnamed

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin qualifiers of shared interceptors. */
object InterceptorHolder {
    /** The interceptor that adds the subscription's service id (ConcurrencyModule). */
    @JvmField val serviceIdInterceptorKey: Qualifier = named("serviceId")
}

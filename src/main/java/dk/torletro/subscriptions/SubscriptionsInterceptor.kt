/*
 * Adds an x-service-id header to outgoing OkHttp requests when the MultipleSubscriptions flag is
 * on, except for calls whose URL contains the subscriptions-info path. The id comes from the
 * repository. When the repository has none, one caller at a time under the mutex works it out from
 * the subscription list, asking the UI at LOGIN when there are several, and stores it in both the
 * field and the repository. The request thread blocks in runBlocking until this finishes.
 */
package dk.torletro.subscriptions

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response
import dk.soltanex.features.torletro.TorleTroFeatureConfig
import unnamed.FeatureConfigReader
import unnamed.SubscriptionsRepository

class SubscriptionsInterceptor(
  private val repository: SubscriptionsRepository,
  private val uiInteractor: SubscriptionUiInteractor,
  private val remoteConfig: FeatureConfigReader
) : Interceptor {
  @Volatile
  private var serviceId: String? = null
  private val mutex = Mutex()

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val updatedRequest = request.newBuilder()
    val url = request.url.toString()
    if (remoteConfig.read(TorleTroFeatureConfig.MultipleSubscriptions) && !url.contains("/v1/subscriptions-info")) {
      runBlocking {
        // Read again from the repository on every request, so an id saved elsewhere through
        // setServiceId is picked up.
        serviceId = repository.getServiceId()
        if (serviceId == null) {
          mutex.withLock {
            // Checked again under the lock: a caller that waited sees the id the lock holder just
            // stored and skips a second lookup or prompt.
            if (serviceId == null) {
              val subscriptions = repository.getSubscriptions()
              // No subscriptions gives the empty string and one gives its own id. Two or more
              // suspend until the UI callback resumes with the chosen id.
              val newServiceId = when (subscriptions.size) {
                0 -> ""
                1 -> subscriptions.first().serviceId
                else -> suspendCancellableCoroutine {cont ->
                  uiInteractor.selectSubscription(SubscriptionUiInteractor.StartingPoint.LOGIN, ServiceIdCallback(cont))
                }
              }
              serviceId = newServiceId
              repository.setServiceId(newServiceId)
            }
          }
        }
      }

      val currentServiceId = serviceId
      // A null or empty id, as after an empty list, removes any header the caller set.
      if (currentServiceId != null && currentServiceId.isNotEmpty()) {
        updatedRequest.header("x-service-id", currentServiceId)
      } else {
        updatedRequest.removeHeader("x-service-id")
      }
    }

    return chain.proceed(updatedRequest.build())
  }
}

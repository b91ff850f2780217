package dk.torletro.subscriptions

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting continuation with the service id chosen by the user.
 */
internal class ServiceIdCallback(private val continuation: CancellableContinuation<String>) : (String) -> Unit {
  /**
   * Resuming twice throws, so the interactor must invoke this at most once per selection.
   */
  override fun invoke(serviceId: String) {
    continuation.resume(serviceId)
  }
}

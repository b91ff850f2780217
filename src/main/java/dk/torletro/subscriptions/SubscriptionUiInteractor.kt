/*
 * Lets the user pick a subscription and reports back its id.
 */
package dk.torletro.subscriptions

interface SubscriptionUiInteractor {
  enum class StartingPoint {
    LOGIN, SETTINGS
  }
  fun selectSubscription(start: StartingPoint, callback: (String) -> Unit)
}

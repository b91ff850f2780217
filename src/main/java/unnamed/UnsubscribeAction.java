/*
 * Deferred action that, when run, removes the stored item from the subscriber collection of the
 * owner's source.
 */
package unnamed;

public final class UnsubscribeAction implements CompletableAction {
  public final SubscriptionOwner owner;
  public final SubscriptionItem item;

  public UnsubscribeAction(SubscriptionOwner owner, SubscriptionItem item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void run() throws Exception {
    this.owner.source.subscribers.remove(this.item);
  }
}

package unnamed;

/** Posted on the EventBus when the user leaves the shop's order-completed screen. */
public final class OrderCompletedEvent {
}

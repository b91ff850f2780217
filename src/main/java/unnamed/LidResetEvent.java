package unnamed;

/** Posted on the EventBus when the shop has lost its chosen lid and opens the lid chooser again. */
public final class LidResetEvent {
}

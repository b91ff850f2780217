package unnamed;

/** Posted on the event bus to close every open older screen (BaseActivity). */
public final class FinishEvent {
}

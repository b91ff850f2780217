package unnamed;

/** Posted on the app's event bus when the channel shop is done: its open screens close. */
public final class FinishChannelShopEvent {
}

package unnamed;

/** Posted on the app's event bus when the user leaves the channel shop: its open screens close. */
public final class LeaveChannelShopEvent {
}

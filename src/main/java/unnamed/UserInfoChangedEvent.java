package unnamed;

/** Posted on the app's EventBus when the signed-in user's info has changed (the older screens reload). */
public final class UserInfoChangedEvent {
}

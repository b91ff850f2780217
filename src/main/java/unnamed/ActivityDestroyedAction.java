package unnamed;

/** The action an older screen dispatches when it is destroyed. */
public final class ActivityDestroyedAction {
}

/*
 * Posts each action to EventBus's default instance, where every subscriber registered for the
 * action's type receives it.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/** Hands a screen's actions (such as {@link ActivityDestroyedAction}) to the subscribers of the app's event bus. */
public final class Dispatcher {
    public void dispatch(Object action) {
        EventBus.getDefault().post(action);
    }
}

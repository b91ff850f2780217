/*
 * Must run before an activity uses context or eventBus. Each call creates a new Dispatcher, so
 * activities injected here never share one.
 */
package unnamed;

import dk.torletro.tvuniverse.BaseActivity;

/**
 * Sets the fields that the older screens take from their injector before super.onCreate: the
 * activity's own context and the dispatcher of its actions.
 */
public final class ActivityInjector {
    private ActivityInjector() {
    }

    public static void inject(BaseActivity activity) {
        activity.context = activity;
        activity.eventBus = new Dispatcher();
    }
}

package unnamed;

import android.content.Context;

/**
 * Presenter of the older screens (downloads): it publishes its events through PresenterEventBus
 * under its own class, where the screen's receivers registered for them.
 * (unnamed/BasePresenter.kt, a different class under the same name, stays out of the build.)
 */
public abstract class BasePresenter<E extends Enum<E>, B, S> {
    protected final Context context;
    protected final Class<E> eventClass;

    public BasePresenter(Context context, Class<E> eventClass, B savedInstanceState) {
        this.context = context;
        this.eventClass = eventClass;
    }

    public abstract E[] events();

    public void start() {
    }

    public void stop() {
    }

    protected void onEvent(E event, Object value) {
        PresenterEventBus.post(context, getClass(), event, value);
    }

    public abstract void onSerializableEvent(E event, S newValue);

    public abstract void onBundleEvent(B event);
}

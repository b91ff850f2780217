package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Presenter of the older screens (downloads, the TV guide): it publishes its events through
 * PresenterEventBus under its own class, where the screen's receivers registered for them.
 * The navigation and login presenters use the older names of the same members
 * (getEventTypes, restoreInstanceState, publish, resume/pause), which lead to the same work.
 * (unnamed/BasePresenter.kt, a different class under the same name, stays out of the build.)
 */
public abstract class BasePresenter<E extends Enum<E>> {
    protected final Context activity;
    protected final Class<E> eventClass;

    public BasePresenter(Context context, Class<E> eventClass, Bundle savedInstanceState) {
        this.activity = context;
        this.eventClass = eventClass;
        restoreState(savedInstanceState);
        ImageLoaderFactory.attach(this);
    }

    public E[] getEvents() {
        return getEventTypes();
    }

    public E[] getEventTypes() {
        return eventClass.getEnumConstants();
    }

    public void start() {
    }

    public void stop() {
    }

    public void resume() {
        start();
    }

    public void pause() {
        stop();
    }

    /** Publishes the event with its new value; the old value is not delivered. */
    protected void sendEvent(E event, Object value, Serializable oldValue) {
        PresenterEventBus.post(activity, getClass(), event, value);
    }

    protected void post(E event) {
        sendEvent(event, null, null);
    }

    protected void publish(E event, Object value, Serializable oldValue) {
        sendEvent(event, value, oldValue);
    }

    protected void publishEvent(E event) {
        sendEvent(event, null, null);
    }

    /** This presenter keeps no last values to replay, so there is nothing to clear. */
    protected void resetState() {
    }

    public abstract void handleEvent(E event, Serializable data);

    public void restoreState(Bundle state) {
        restoreInstanceState(state);
    }

    public void restoreInstanceState(Bundle state) {
    }
}

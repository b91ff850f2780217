/*
 * Base of the older screens' presenters: the constructor restores saved state and attaches the
 * image loader, events are published on PresenterEventBus under the presenter's runtime class, and
 * resume and pause lead through start and stop to onStart and onStop.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

import datamanager.managers.DataManagerNG;
import dk.torletro.tvuniverse.TVUniverseApplication;

/**
 * Presenter of the older screens (downloads, the TV guide): it publishes its events through
 * PresenterEventBus under its own class, where the screen's receivers registered for them.
 * The navigation and login presenters use the older names of the same members
 * (getEventTypes, restoreInstanceState, publish, resume/pause), which lead to the same work.
 * (unnamed/BasePresenter.kt, a different class under the same name, stays out of the build.)
 */
public abstract class BasePresenter<E extends Enum<E>> {
    public final Context activity;
    /** The older synopsis presenter's name for the same context. */
    public final Context context;
    protected final Class<E> eventClass;

    public BasePresenter(Context context, Class<E> eventClass, Bundle savedInstanceState) {
        this.activity = context;
        this.context = context;
        this.eventClass = eventClass;
        // Runs from the superclass constructor, so a subclass's restoreInstanceState override sees
        // its own fields still uninitialised; the state is null on a first creation.
        restoreState(savedInstanceState);
        // Hands this presenter out before the subclass constructor has run.
        ImageLoaderFactory.attach(this);
    }

    public E[] getEvents() {
        return getEventTypes();
    }

    public E[] getEventTypes() {
        // getEnumConstants returns a new copy of the constants in declaration order on each call,
        // so callers may change the array.
        return eventClass.getEnumConstants();
    }

    public E[] getEventValues() {
        return getEventTypes();
    }

    public void start() {
        onStart();
    }

    public void stop() {
        onStop();
    }

    /** The synopsis presenter's names of start and stop. */
    public void onStart() {
    }

    public void onStop() {
    }

    /** The older REST data layer, the application's. */
    public DataManagerNG getDataManager() {
        return TVUniverseApplication.getInstance().getApiManager().dataManager;
    }

    /** What the device offers now (its network), read at each call. */
    public PresenterDeviceInfo getDeviceInfo() {
        return new PresenterDeviceInfo(activity);
    }

    public void resume() {
        // resume and start lead to the same onStart, and repeated calls run it again each time.
        start();
    }

    public void pause() {
        stop();
    }

    /** Publishes the event with its new value; the old value is not delivered. */
    protected void sendEvent(E event, Object value, Serializable oldValue) {
        // getClass gives the concrete subclass, so receivers must register under that class and
        // not under BasePresenter.
        PresenterEventBus.post(activity, getClass(), event, value);
    }

    protected void post(E event) {
        // post, publishEvent and emit all publish the event with a null value.
        sendEvent(event, null, null);
    }

    protected void publish(E event, Object value, Serializable oldValue) {
        sendEvent(event, value, oldValue);
    }

    protected void publishEvent(E event) {
        sendEvent(event, null, null);
    }

    protected void emit(E event) {
        sendEvent(event, null, null);
    }

    /** Publishes the event with its value and hands the value back. */
    protected Serializable emitWithData(E event, Serializable value, Serializable oldValue) {
        sendEvent(event, value, oldValue);
        return value;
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

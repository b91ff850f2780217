/*
 * Base broadcast receiver that turns an intent into a typed presenter event. The action string
 * names a constant of eventClass, and the new-value extra goes to the subclass's onEvent.
 */
package dk.torletro.base.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import unnamed.PresenterEventBus;

import timber.log.Timber;

public abstract class PresenterReceiver<T extends Enum<T>> extends BroadcastReceiver {
    public final Class<T> eventClass;

    public abstract void onEvent(T event, Serializable newValue);

    public PresenterReceiver(Class<T> eventClass) {
        this.eventClass = eventClass;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action must match a constant name exactly, or Enum.valueOf throws. Example: action
        // "PLAYING" with a constant PLAYING calls onEvent(PLAYING, newValue).
        T e = Enum.valueOf(eventClass, intent.getAction());
        Serializable newValue = intent.getSerializableExtra(PresenterEventBus.NEW_VALUE);
        // The old value is read only for the log line below and is not passed to onEvent.
        Serializable oldValue = intent.getSerializableExtra("OLD_VALUE");
        Timber.d("event=%s,newValue=%s,oldValue=%s", e, newValue, oldValue);

        onEvent(e, newValue);
    }
}

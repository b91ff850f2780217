/*
 * Subclasses list their events and handle them; resume registers with the bus and pause
 * unregisters. Each broadcast's action is turned back into a constant of the given enum, and its
 * extra becomes the event data.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Receives the events that PresenterEventBus sends to this receiver's own class, between resume()
 * and pause().
 */
public abstract class EventReceiver extends BroadcastReceiver {
    private final Context context;
    private final Class<? extends Enum> eventEnum;

    public EventReceiver(Context context, Class<? extends Enum> eventEnum, Bundle savedInstanceState) {
        this.context = context;
        this.eventEnum = eventEnum;
        // restoreState runs inside this constructor, before the subclass's own field initializers,
        // so it must not rely on those fields.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract Enum[] getEvents();

    public abstract void onEvent(Enum event, Serializable data);

    public void resume() {
        // Registering under getClass() ties the receiver to the concrete subclass, not to this
        // base class.
        PresenterEventBus.register(context, getClass(), this, getEvents());
    }

    public void pause() {
        PresenterEventBus.unregister(context, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        // The action must name a constant of eventEnum, or valueOf throws an
        // IllegalArgumentException.
        onEvent(Enum.valueOf(eventEnum, intent.getAction()), intent.getSerializableExtra(PresenterEventBus.NEW_VALUE));
    }
}

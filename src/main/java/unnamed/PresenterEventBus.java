/*
 * Keeps a static map from each receiver to its owner class name and event names. post matches
 * against a snapshot of that map taken at post time and delivers later on the main thread, first
 * checking that each target is still registered. Receivers are called directly through onReceive,
 * with no system broadcast involved.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-process event bus of the older screens: a receiver registers for the events of one class (a
 * presenter, or the receiver's own class), and post/send deliver an intent whose action is the
 * event's name and whose "NEW_VALUE" extra is the value, on the main thread, to every receiver
 * registered for that class and event.
 */
public final class PresenterEventBus {
    public static final String NEW_VALUE = "NEW_VALUE";

    /**
     * Insertion order sets the delivery order; registering a receiver again replaces its owner and
     * events but keeps its place.
     */
    private static final Map<BroadcastReceiver, Registration> registrations = new LinkedHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PresenterEventBus() {
    }

    private static final class Registration {
        final String owner;
        final Set<String> events = new HashSet<>();

        Registration(Class<?> owner, Object[] events) {
            this.owner = owner.getName();
            for (Object event : events) {
                // Enums are stored by name and anything else by String.valueOf, so a string equal
                // to an enum's name matches that enum when it is posted.
                this.events.add(event instanceof Enum ? ((Enum<?>) event).name() : String.valueOf(event));
            }
        }
    }

    public static void register(Context context, Class<?> owner, BroadcastReceiver receiver, Object... events) {
        synchronized (registrations) {
            registrations.put(receiver, new Registration(owner, events));
        }
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        synchronized (registrations) {
            registrations.remove(receiver);
        }
    }

    public static void post(Context context, Class<?> owner, Enum<?> event, Object value) {
        // Prefers the application context for delivery and falls back to the given one when that
        // is null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Intent intent = new Intent(event.name());
        if (value instanceof Parcelable) {
            intent.putExtra(NEW_VALUE, (Parcelable) value);
        } else if (value != null) {
            // A value that is neither Parcelable nor Serializable throws ClassCastException here,
            // before any receiver is chosen; a null value adds no extra.
            intent.putExtra(NEW_VALUE, (Serializable) value);
        }
        final List<BroadcastReceiver> targets = new ArrayList<>();
        // Targets are fixed at this point, so receivers registered after this call miss the event.
        synchronized (registrations) {
            for (Map.Entry<BroadcastReceiver, Registration> entry : registrations.entrySet()) {
                if (entry.getValue().owner.equals(owner.getName()) && entry.getValue().events.contains(event.name())) {
                    targets.add(entry.getKey());
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BroadcastReceiver receiver : targets) {
                    boolean registered;
                    // Checked again at delivery, so a receiver unregistered before the main thread
                    // runs this is skipped.
                    synchronized (registrations) {
                        registered = registrations.containsKey(receiver);
                    }
                    if (registered) {
                        receiver.onReceive(appContext, intent);
                    }
                }
            }
        });
    }

    public static void send(Context context, Class<?> owner, Enum<?> event, Object value) {
        // Identical to post, so delivery is queued to the main thread rather than run inside this
        // call.
        post(context, owner, event, value);
    }
}

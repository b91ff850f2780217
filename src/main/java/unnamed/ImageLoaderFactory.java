/*
 * Static registry by class name that routes events to presenters: attach keeps a weak reference,
 * sendEvent looks the presenter up and calls handleEvent on the main thread, and postEvent defers
 * that to the main looper. Receiver calls go straight to PresenterEventBus, and the paired names
 * register/registerReceiver, unregister/unregisterReceiver, post/postEvent and fireEvent/sendEvent
 * do the same thing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Event routes of the older screens (the TV guide): events are sent to the live presenter of the
 * named class, which handles them and publishes its own through PresenterEventBus to the
 * receivers registered here for that class.
 */
public final class ImageLoaderFactory {
    /**
     * Weak values let a presenter be collected without detaching; its entry stays until the class
     * attaches again, and lookups meanwhile find nothing.
     */
    private static final Map<String, WeakReference<BasePresenter<?>>> presenters = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoaderFactory() {
    }

    /** The newest presenter of a class is the one that receives its events. */
    static void attach(BasePresenter<?> presenter) {
        synchronized (presenters) {
            // Keyed by runtime class name, so a newer presenter of the same class replaces the
            // older one.
            presenters.put(presenter.getClass().getName(), new WeakReference<BasePresenter<?>>(presenter));
        }
    }

    public static void register(Context context, Class<?> owner, BroadcastReceiver receiver, Enum<?>... events) {
        PresenterEventBus.register(context, owner, receiver, events);
    }

    public static void registerReceiver(Context context, Class<?> owner, BroadcastReceiver receiver, Enum<?>... events) {
        PresenterEventBus.register(context, owner, receiver, events);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        PresenterEventBus.unregister(context, receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        PresenterEventBus.unregister(context, receiver);
    }

    /** Hands the event to the presenter of the class now when on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendEvent(Context context, Class<?> presenterClass, Enum<?> event, Object value) {
        // Off the main thread the event is reposted, so handleEvent only ever runs on the main
        // thread; the posted runnable comes back here and passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postEvent(context, presenterClass, event, value);
            return;
        }
        BasePresenter presenter;
        synchronized (presenters) {
            WeakReference<BasePresenter<?>> ref = presenters.get(presenterClass.getName());
            // No entry and a collected presenter both give null, and the event is then dropped
            // silently.
            presenter = ref != null ? ref.get() : null;
        }
        if (presenter != null) {
            // value is cast to Serializable, so a non-serializable value throws ClassCastException
            // here; null passes.
            presenter.handleEvent((Enum) event, (Serializable) value);
        }
    }

    /** Hands the event to the presenter of the class on the main thread's next turn. */
    public static void postEvent(final Context context, final Class<?> presenterClass, final Enum<?> event, final Object value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sendEvent(context, presenterClass, event, value);
            }
        });
    }

    public static void post(Context context, Class<?> presenterClass, Enum<?> event, Object value) {
        postEvent(context, presenterClass, event, value);
    }

    public static void fireEvent(Context context, Class<?> presenterClass, Enum<?> event, Object value) {
        sendEvent(context, presenterClass, event, value);
    }
}

package dk.torletro.tvuniverse.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import unnamed.PresenterEventBus;

/**
 * A BroadcastReceiver that turns the intent action into an event enum constant and
 * unwraps the "NEW_VALUE" Serializable of messages sent via {@link unnamed.PresenterEventBus}.
 * <p>
 * Subclass it like this:
 * <pre>
 * <code>
 public class MyReceiver extends PresenterReceiver<ProgramPresenter.Event> {

 public MyReceiver() {
 super(ProgramPresenter.Event.class);
 }

 protected void onEvent(ProgramPresenter.Event event, Serializable newValue) {
 }
 }
 * </code>
 * </pre>
 *
 * @param <T> the event enum type
 */
public abstract class PresenterReceiver<T extends Enum> extends BroadcastReceiver {

    private static final String TAG = PresenterReceiver.class.getName();

    /**
     * T is erased at runtime, so Enum.valueOf needs the concrete enum class.
     */
    private final Class<T> enumClass;

    public PresenterReceiver(Class<T> enumClass) {
        this.enumClass = enumClass;
    }

    /**
     * Callback method for receiving event calls.
     *
     * @param event    the event
     * @param newValue new value
     */
    protected abstract void onEvent(T event, Serializable newValue);

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action must exactly match the name of a constant in enumClass. Enum.valueOf throws
        // IllegalArgumentException for any other name and NullPointerException for a null action.
        T event = (T) Enum.valueOf(enumClass, intent.getAction());
        // Null when the sender attached no NEW_VALUE extra.
        Serializable newValue = intent.getSerializableExtra(PresenterEventBus.NEW_VALUE);
        String.format("event=%s,newValue=%s,oldValue=%s", event, newValue, intent.getSerializableExtra("OLD_VALUE"));
        onEvent(event, newValue);
    }
}

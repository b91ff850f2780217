/*
 * Declares start and stop callbacks on a holder, and a dispatcher taking integer event codes plus
 * callbacks.
 */
package unnamed;

public interface TelemetryCallbacks {
    public void onStarted(BindingUtils.Holder holder);

    public void onStopped(BindingUtils.Holder holder);

    abstract class EventDispatcher {
        public abstract void dispatchEvent(int event, TelemetryCallbacks telemetryCallbacks);
    }
}

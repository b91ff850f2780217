/*
 * Wraps a measurement event listener behind a fixed interface descriptor and forwards each onEvent
 * call unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class EventHandlerProxy extends ConnectionStub
{
    public final MeasurementEvents.EventListener listener;

    public EventHandlerProxy(final MeasurementEvents.EventListener listener) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.listener = listener;
    }

    @Override
    public final void onEvent(final long n, final String s, final String s2, final Bundle bundle) {
        this.listener.onEvent(n, s, s2, bundle);
    }

    /**
     * The hash follows the wrapped listener, so two proxies around one listener report the same
     * value.
     */
    @Override
    public final int getIdentityHash() {
        return System.identityHashCode(this.listener);
    }
}

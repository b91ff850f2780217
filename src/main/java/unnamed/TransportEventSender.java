/*
 * send checks the configured name and transformer, bundles them with the event into a SendJob,
 * then builds an InternalEvent stamped by the dispatcher's event and uptime clocks, holding the
 * transformed payload bytes with the configured encoding and the event's code. The result goes to
 * the dispatcher's scheduler with the target re-prioritized by the event's priority and the
 * caller's callback.
 */
package unnamed;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class TransportEventSender<T> implements EventTransport<T> {
    public final TransportTarget target;
    public final String transportName;
    public final PayloadTransformer<T, byte[]> transformer;
    public final PayloadEncoding encoding;
    public final TransportDispatcher dispatcher;

    public TransportEventSender(TransportTarget target, String transportName, PayloadEncoding encoding, PayloadTransformer transformer, TransportDispatcher dispatcher) {
        this.target = target;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.dispatcher = dispatcher;
    }

    public final void send(TransportEvent event, ScheduleCallback callback) {
        TransportTarget target = this.target;
        String name = this.transportName;
        // A null name or transformer throws NullPointerException before anything is built or
        // scheduled.
        if (name == null) {
            throw new NullPointerException("Null transportName");
        }
        PayloadTransformer<T, byte[]> transformer = this.transformer;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        PayloadEncoding encoding = this.encoding;
        SendJob job = new SendJob(target, name, event, transformer, encoding);
        TransportDispatcher dispatcher = this.dispatcher;
        TransportEvent jobEvent = job.event;
        Priority priority = jobEvent.priority;
        // The target takes the event's own priority rather than a fixed one.
        TransportTarget prioritizedTarget = job.target.withPriority(priority);
        InternalEvent.Builder builder = new InternalEvent.Builder();
        builder.metadata = new HashMap<>();
        builder.eventMillis = dispatcher.eventClock.getTime();
        builder.uptimeMillis = dispatcher.uptimeClock.getTime();
        String jobTransportName = job.transportName;
        if (jobTransportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = jobTransportName;
        Object payload = jobEvent.payload;
        // The payload is converted here, so a transformer exception propagates and nothing is
        // scheduled.
        byte[] bytes = (byte[]) ((PayloadTransformer) job.transformer).apply(payload);
        PayloadEncoding jobEncoding = job.encoding;
        builder.encodedPayload = new EncodedBody(jobEncoding, bytes);
        builder.code = jobEvent.code;
        InternalEvent internalEvent = builder.build();
        dispatcher.scheduler.schedule(prioritizedTarget, internalEvent, callback);
    }
}

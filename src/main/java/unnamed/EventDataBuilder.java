/*
 * Builder for one event message whose setters write straight into the wrapped message held by the
 * base class.
 */
package unnamed;

import com.google.android.gms.internal.measurement.i0;
import com.google.android.gms.internal.measurement.q;

public final class EventDataBuilder extends AbstractMessageBuilder2 implements EventDataBuilderContract {
	public EventDataBuilder() {
		super(q.y());
	}

	public EventDataBuilder(i0 message) {
		super(message);
	}

	public final void setTimestamp(long timestamp) {
		// ensureMutable must run before each write to this.message; setName keeps the same order.
		ensureMutable();
		q.F((q) this.message, timestamp);
	}

	public final void setName(String name) {
		ensureMutable();
		q.C((q) this.message, name);
	}
}

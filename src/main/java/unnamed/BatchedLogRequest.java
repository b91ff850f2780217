/*
 * Immutable value holder for a list of log requests that compares equal to any LogRequestBatch
 * whose getLogRequests list is equal. The stored ArrayList is handed out directly, so callers see
 * and can change the same list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends LogRequestBatch {
	public final ArrayList logRequests;

	public BatchedLogRequest(ArrayList logRequests) {
		this.logRequests = logRequests;
	}

	@Override
	public final List<LogRequest> getLogRequests() {
		return this.logRequests;
	}

	/**
	 * Accepts any LogRequestBatch implementation and compares lists by element equality.
	 */
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof LogRequestBatch) {
			return this.logRequests.equals(((LogRequestBatch) obj).getLogRequests());
		}
		return false;
	}

	public final int hashCode() {
		// The XOR constant keeps hashing consistent with the shape used by other generated value
		// classes.
		return this.logRequests.hashCode() ^ 1000003;
	}

	public final String toString() {
		return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
	}
}

/*
 * A pending result that reports a failure as a FailedStatusResult carrying the given status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
  /**
   * Creates a new PendingResult.
   */
  public StatusPendingResult(int priority) {
    super(priority);
  }

  @Override
  public final StatusResult createFailedResult(Status status) {
    return new FailedStatusResult(status);
  }
}

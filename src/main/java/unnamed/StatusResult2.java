package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Wraps a fixed Status to fulfil the HasStatus contract.
 */
public final class StatusResult2 implements ResultTypes.HasStatus {
    public final Status status;

    public StatusResult2(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}

package unnamed;

import dk.soltanex.asset.model.data.RecordingStatus;

/** A recording's state as the older program helpers show it: its status and when it expires (ISO 8601). */
public final class RecordingInfo {
    private final RecordingStatus status;
    private final String expirationDate;

    public RecordingInfo(RecordingStatus status, String expirationDate) {
        this.status = status;
        this.expirationDate = expirationDate;
    }

    public RecordingStatus getStatus() {
        return status;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}

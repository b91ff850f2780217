/*
 * Immutable value describing one exception in a crash report: its type, an optional reason, its
 * stack frames, an optional cause of the same kind, and an overflow count. Equality and hashing
 * cover all five fields, and a null reason or cause matches only another null. toString prints the
 * fields in an Exception{...} form.
 */
package unnamed;

public final class ExceptionRecord extends CrashReport.Session.Event.Application.Execution.ExceptionInfo {
    public final CrashReport.Session.Event.Application.Execution.ExceptionInfo causedBy;
    public final ReadOnlyList<CrashReport.Session.Event.Application.Execution.ThreadInfo.Frame> frames;
    public final int overflowCount;
    public final String reason;
    public final String type;

    /**
     * frames is taken as a raw ReadOnlyList; equals and hashCode read its items field, not the
     * list itself.
     */
    public ExceptionRecord(String type, String reason, ReadOnlyList frames,
                           CrashReport.Session.Event.Application.Execution.ExceptionInfo causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final CrashReport.Session.Event.Application.Execution.ExceptionInfo getCausedBy() {
        return causedBy;
    }

    @Override
    public final ReadOnlyList<CrashReport.Session.Event.Application.Execution.ThreadInfo.Frame> getFrames() {
        return frames;
    }

    @Override
    public final int getOverflowCount() {
        return overflowCount;
    }

    @Override
    public final String getReason() {
        return reason;
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CrashReport.Session.Event.Application.Execution.ExceptionInfo) {
            CrashReport.Session.Event.Application.Execution.ExceptionInfo exception = (CrashReport.Session.Event.Application.Execution.ExceptionInfo) object;
            // type and frames are dereferenced without a null check, so both must be non-null.
            // reason and causedBy are compared null-safely.
            return type.equals(exception.getType()) && (reason == null ? exception.getReason() == null : reason.equals(exception.getReason())) && frames.items.equals(exception.getFrames()) && (causedBy == null ? exception.getCausedBy() == null : causedBy.equals(exception.getCausedBy())) && overflowCount == exception.getOverflowCount();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Follows a multiply-xor scheme: each field's hash is xored into the running value, which
        // is then multiplied by 1000003 before the next field. Null fields contribute 0.
        // overflowCount is xored in last, without a final multiply.
        int i = (((type.hashCode() ^ 1000003) * 1000003) ^ (reason == null ? 0 : reason.hashCode())) * 1000003;
        ReadOnlyList<CrashReport.Session.Event.Application.Execution.ThreadInfo.Frame> frameList = frames;
        int hashCode = (((i ^ frameList.items.hashCode()) * 1000003) ^ (causedBy == null ? 0 : causedBy.hashCode())) * 1000003;
        return hashCode ^ overflowCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Exception{type=");
        sb.append(type);
        sb.append(", reason=");
        sb.append(reason);
        sb.append(", frames=");
        sb.append(frames);
        sb.append(", causedBy=");
        sb.append(causedBy);
        sb.append(", overflowCount=");
        return StringBuilders.appendAndBuild(overflowCount, "}", sb);
    }
}

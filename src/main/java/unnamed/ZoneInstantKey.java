/*
 * Immutable value combining a zone, an instant and an int offset, with equality and hashing over
 * all three fields. Two keys are equal only when all three fields match.
 */
package unnamed;

import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

public final class ZoneInstantKey {
    public final DateTimeZone zone;
    public final Instant instant;
    public final int offset;

    public ZoneInstantKey(DateTimeZone zone, Instant instant, int offset) {
        this.zone = zone;
        this.instant = instant;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof ZoneInstantKey)) {
            return false;
        }
        ZoneInstantKey zoneInstantKey = (ZoneInstantKey)object;
        Instant instant = zoneInstantKey.instant;
        Instant ownInstant = this.instant;
        // Fields are compared in order: instant, then offset, then zone. A null field equals only
        // a null field in the other key, and a non-null one uses the Joda equals.
        if (ownInstant == null) {
            if (instant != null) {
                return false;
            }
        } else if (!ownInstant.equals(instant)) {
            return false;
        }
        if (this.offset != zoneInstantKey.offset) {
            return false;
        }
        DateTimeZone dateTimeZone = zoneInstantKey.zone;
        DateTimeZone ownZone = this.zone;
        if (ownZone == null) {
            if (dateTimeZone != null) {
                return false;
            }
        } else if (!ownZone.equals(dateTimeZone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Instant instant = this.instant;
        int zoneHash = 0;
        // The hash is ((instantHash + 31) * 31 + offset) * 31 + zoneHash, with a null field
        // counting as 0. For example, both fields null with offset 3600000 gives (961 + 3600000) *
        // 31 = 111629791. Overflow wraps silently in int arithmetic.
        int result = instant == null ? 0 : instant.hashCode();
        result = (result + 31) * 31 + this.offset;
        DateTimeZone dateTimeZone = this.zone;
        int partial = result;
        if (dateTimeZone != null) {
            zoneHash = dateTimeZone.hashCode();
        }
        return partial * 31 + zoneHash;
    }
}

package unnamed;

import org.joda.convert.ToString;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.base.BaseDateTime;

/**
 * Base for instants defined by a millisecond value and a chronology.
 */
public abstract class AbstractInstant implements InstantValue {

    /**
     * Gets the time zone of the chronology used by this class.
     *
     * @return the DateTimeZone that the chronology is using
     */
    public final DateTimeZone getZone() {
        return getChronology().getZone();
    }

    /**
     * Get this object as a DateTime in the zone of its chronology.
     *
     * @return a DateTime using this same millisecond instant
     */
    public DateTime toDateTime() {
        // The cast requires a BaseDateTime subclass. Any other implementation throws
        // ClassCastException here.
        return new DateTime(((BaseDateTime) this).getMillis(), getZone());
    }

    /**
     * Get this object as a Instant using the same instant.
     *
     * @return an Instant using this same millisecond instant
     */
    public Instant toInstant() {
        return new Instant(getMillis());
    }

    /**
     * Output the value using the default formatter.
     */
    @ToString
    public String toString() {
        return ToStringStyles.DEFAULT_STYLE.format(this);
    }

    /**
     * Compares the millisecond instant of this object with the one specified.
     *
     * @param instant an instant to check against
     * @return negative, zero or positive as this instant is before, equal to or after the other
     */
    public final int compareTo(Object instant) {
        if (this == instant) {
            return 0;
        }
        // A null or non-InstantValue argument throws here. Chronology is ignored, so compareTo can
        // return 0 while equals returns false.
        InstantValue other = (InstantValue) instant;

        long otherMillis = other.getMillis();
        long thisMillis = getMillis();
        if (thisMillis == otherMillis) {
            return 0;
        }
        // An explicit comparison is used because subtracting the longs could overflow and flip the
        // sign.
        return (thisMillis < otherMillis ? -1 : 1);
    }

    /**
     * Is the instant equal to the instant passed in.
     *
     * @param obj an instant to check against
     * @return true if the millisecond instants and Chronologies are equal
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof InstantValue)) {
            return false;
        }

        InstantValue other = (InstantValue) obj;
        // Both millis and chronology must match. hashCode combines the same two values, which
        // keeps it consistent with equals.
        boolean result = (getMillis() == other.getMillis() && Equality.equal(getChronology(), other.getChronology()));
        return result;
    }

    /**
     * Gets the hashcode of the instant.
     *
     * @return the computed hashcode
     */
    public final int hashCode() {
        // The 64-bit millis is folded into 32 bits by XOR of its high and low halves. For example,
        // millis 0x100000001 gives 1 XOR 1, which is 0. The sum with the chronology hash may wrap.
        int lhs = (int) (getMillis() ^ (getMillis() >>> 32));
        int rhs = getChronology().hashCode();
        int result = lhs + rhs;
        return result;
    }
}

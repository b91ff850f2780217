/*
 * Abstract date-time field whose unit is a precise duration with a fixed number of milliseconds.
 * The constructor validates the unit once. The field then rounds and sets instants with plain
 * arithmetic on iUnitMillis, while get and the maximum allowed for set come from elsewhere in the
 * type hierarchy.
 */
package unnamed;

import org.joda.time.DateTimeFieldType;

public abstract class PreciseDurationDateTimeField extends DateTimeFieldBase {
    public final DurationFieldBase iUnitField;
    public final long iUnitMillis;

    public PreciseDurationDateTimeField(DateTimeFieldType fieldType, DurationFieldBase unit) {
        super(fieldType);
        if (!unit.isPrecise()) {
            throw new IllegalArgumentException("Unit duration field must be precise");
        }
        this.iUnitMillis = unit.getUnitMillis();
        // A unit under 1 ms is rejected because every rounding method divides by iUnitMillis.
        if (this.iUnitMillis < 1) {
            throw new IllegalArgumentException("The unit milliseconds must be at least 1");
        }
        this.iUnitField = unit;
    }

    @Override
    public final DurationFieldBase getDurationField() {
        return this.iUnitField;
    }

    @Override
    public int getMinimumValue() {
        return 0;
    }

    @Override
    public final boolean isLenient() {
        return false;
    }

    @Override
    public long remainder(long millis) {
        // Negative instants are shifted by one so the result stays within 0 to unit minus 1. With
        // a unit of 1000, -1 gives 0 + 999 = 999, and -1000 gives -999 + 999 = 0.
        return millis >= 0 ? millis % this.iUnitMillis : ((1 + millis) % this.iUnitMillis) + (this.iUnitMillis - 1);
    }

    @Override
    public long roundFloor(long millis) {
        // For negative instants this rounds toward minus infinity, whereas Java's % truncates
        // toward zero. With a unit of 1000, both -1 and -1000 give 0 - 1000 = -1000.
        return millis >= 0 ? millis - (millis % this.iUnitMillis) : (millis + 1) - ((millis + 1) % this.iUnitMillis) - this.iUnitMillis;
    }

    @Override
    public long roundCeiling(long millis) {
        // Positive instants are rounded from millis minus 1, so exact multiples stay where they
        // are. With a unit of 1000, 1000 gives 1000 and 1001 gives 2000. Non-positive instants use
        // truncation, which already rounds upward for negative values.
        return millis > 0 ? ((millis - 1) - ((millis - 1) % this.iUnitMillis)) + this.iUnitMillis : millis - (millis % this.iUnitMillis);
    }

    @Override
    public long set(int value, long instant) {
        FieldChecks.verifyValueBounds(this, value, getMinimumValue(), getMaximumValueForSet(value, instant));
        // Moves the instant by whole units. With a unit of 60000 and a current value of 5, setting
        // 8 adds 3 * 60000.
        return (this.iUnitMillis * (value - get(instant))) + instant;
    }
}

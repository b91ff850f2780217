/*
 * Presents a delegated date-time field as a non-negative value: get returns the absolute value of
 * the delegate's reading, the minimum is fixed at 0, and set restores the original sign before
 * writing back. Arithmetic, differences, rounding and the maximum all pass straight through to the
 * delegate, so only reading and setting see the absolute view. INSTANCE wraps
 * GregorianChronology.h0.E with DateTimeFieldType.b.
 */
package unnamed;

import org.joda.time.DateTimeFieldType;
import org.joda.time.chrono.GregorianChronology;

public final class AbsoluteDateTimeField extends DelegatedDateTimeField {
  public static final AbsoluteDateTimeField INSTANCE;

  public AbsoluteDateTimeField(final BaseDateTimeField baseDateTimeField, final DateTimeFieldType type) {
    super(baseDateTimeField, type);
  }

  @Override
  public final long set(int n, final long n2) {
    final BaseDateTimeField delegate = this.delegate;
    // The requested value is checked against 0 through the delegate's maximum, so callers always
    // pass a non-negative magnitude.
    ValueChecks.verifyValueBounds(this, n, 0, delegate.getMaximumValue());
    // Negative underlying values keep their sign when a new absolute value is set.
    if (delegate.get(n2) < 0) {
      n = -n;
    }
    return delegate.set(n, n2);
  }

  @Override
  public final long add(final int n, final long n2) {
    return this.delegate.add(n, n2);
  }

  @Override
  public final long add(final long n, final long n2) {
    return this.delegate.add(n, n2);
  }

  @Override
  public final int get(final long n) {
    // Example: a delegate reading of -5 comes back as 5, and set(3, t) at that same instant writes
    // -3 to the delegate.
    final int value = this.delegate.get(n);
    if (value < 0) {
      return -value;
    }
    return value;
  }

  @Override
  public final int getDifference(final long n, final long n2) {
    return this.delegate.getDifference(n, n2);
  }

  @Override
  public final long getDifferenceAsLong(final long n, final long n2) {
    return this.delegate.getDifferenceAsLong(n, n2);
  }

  @Override
  public final int getMaximumValue() {
    return this.delegate.getMaximumValue();
  }

  @Override
  public final int getMinimumValue() {
    return 0;
  }

  @Override
  public final DurationField getRangeDurationField() {
    return GregorianChronology.h0.l;
  }

  @Override
  public final long roundFloor(final long n) {
    return this.delegate.roundFloor(n);
  }

  @Override
  public final long roundCeiling(final long n) {
    return this.delegate.roundCeiling(n);
  }

  @Override
  public final long remainder(final long n) {
    return this.delegate.remainder(n);
  }

  static {
    INSTANCE = new AbsoluteDateTimeField(GregorianChronology.h0.E, DateTimeFieldType.b);
  }
}

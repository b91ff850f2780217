package unnamed;

import java.math.RoundingMode;

public final class LongMath {

  /**
   * Adds two longs and throws ArithmeticException when the true sum does not fit in a long.
   */
  public static long checkedAdd2(long a, long b) {
    long result = a + b;
    // Overflow needs equal operand signs and a result sign that differs, e.g. MAX_VALUE + 1 wraps
    // to MIN_VALUE.
    if ((a ^ b) < 0 | (a ^ result) >= 0) {
      return result;
    }
    throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
  }

  /**
   * Divides p by q using the given rounding mode; q of zero throws from the plain division.
   */
  public static long divideRounded(long p, long q, RoundingMode mode) {
    // Throws NullPointerException on a null mode before any arithmetic.
    mode.getClass();
    long div = p / q;
    long rem = p - q * div;

    if (rem == 0) {
      return div;
    }

    /*
     * Normal Java division rounds towards 0, consistent with RoundingMode.DOWN. We just have to
     * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
     * p / q.
     *
     * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
     */
    int signum = 1 | (int) ((p ^ q) >> (Long.SIZE - 1));
    boolean increment;
    switch (mode) {
      case UNNECESSARY:
        // Reached only with a nonzero remainder, since exact results returned above, so
        // UNNECESSARY always fails its check here.
        MathChecks.checkRoundingUnnecessary(rem == 0);
        // fall through
      case DOWN:
        increment = false;
        break;
      case UP:
        increment = true;
        break;
      case CEILING:
        increment = signum > 0;
        break;
      case FLOOR:
        increment = signum < 0;
        break;
      case HALF_EVEN:
      case HALF_DOWN:
      case HALF_UP:
        long absRem = Math.abs(rem);
        // For -7 / 2 the remainder is -1, so absRem is 1 and this is 1 - (2 - 1) = 0, a tie.
        long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
        // subtracting two nonnegative longs can't overflow
        // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).
        if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
          increment =
              (mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
        } else {
          increment = cmpRemToHalfDivisor > 0; // closer to the UP value
        }
        break;
      default:
        throw new AssertionError();
    }
    // Stepping by signum moves away from zero: -7 / 2 under UP gives -3 + -1 = -4.
    return increment ? div + signum : div;
  }

  /**
   * Both arguments must be nonnegative; gcd(0, 0) is 0.
   */
  public static long gcd(long a, long b) {
    MathChecks.checkNonNegative(a, "a");
    MathChecks.checkNonNegative(b, "b");
    if (a == 0) { // 0 % b == 0, so b divides a, but the converse doesn't hold.
      return b; // so gcd(a, b) == gcd(b, a), and we're free to exchange them.
    } else if (b == 0) { // similar logic
      return a; // we've already tested for a's divisibility above.
    }

    /*
     * Uses the binary GCD algorithm.
     */
    int aTwos = Long.numberOfTrailingZeros(a);
    a >>= aTwos; // divide out all 2s
    int bTwos = Long.numberOfTrailingZeros(b);
    b >>= bTwos; // divide out all 2s
    while (a != b) { // both a, b are odd
      // The key to the binary GCD algorithm is as follows:
      // Both a and b are odd.  Assume a > b; then gcd(a - b, b) = gcd(a, b).
      // But in gcd(a - b, b), a - b is even and b is odd, so we can divide out powers of two.

      // The minimum below is computed without branching.

      long delta = a - b; // can't overflow, since a and b are nonnegative

      long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));
      // equivalent to Math.min(delta, 0)

      a = delta - minDeltaOrZero - minDeltaOrZero; // sets a to Math.abs(a - b)
      // a is now nonnegative and even

      b += minDeltaOrZero; // sets b to min(old a, b)
      a >>= Long.numberOfTrailingZeros(a); // divide out all 2s, since 2 doesn't divide b
    }
    // The shared power of two, removed at the start, is restored here; gcd(12, 18) ends with a = 3
    // and shift 1, giving 6.
    return a << Math.min(aTwos, bTwos);
  }

  /**
   * Multiplies, returning MAX_VALUE or MIN_VALUE instead of wrapping when the product overflows.
   */
  public static long saturatedMultiply(long a, long b) {
    int leadingZeros =
        Long.numberOfLeadingZeros(a)
            + Long.numberOfLeadingZeros(~a)
            + Long.numberOfLeadingZeros(b)
            + Long.numberOfLeadingZeros(~b);

    // the return value if we will overflow (which we calculate by overflowing a long :) )
    long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));

    // the highest potentially non-overflowing product is
    // max(-1 * MIN_VALUE, MAX_VALUE * 1), which is MAX_VALUE
    if (leadingZeros > Long.SIZE + 1) {
      return a * b;
    }
    // leadingZeros <= Long.SIZE + 1

    // the highest potentially overflowing product is
    // -1 * MIN_VALUE == 1 * MIN_VALUE, which is MIN_VALUE
    if (leadingZeros < Long.SIZE | (b == Long.MIN_VALUE & a < 0)) {
      // -1 times MIN_VALUE passes the leading-zero test but still overflows, so it is caught
      // separately.
      return limit;
    }

    long result = a * b;
    // Checks the borderline cases by dividing back; a == 0 avoids dividing by zero.
    if (a == 0 || result / a == b) {
      return result;
    }

    return limit;
  }
}

/*
 * Options value whose equality and hash never depend on an instance: DEFAULT is the shared
 * instance and the int constructor argument is ignored.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultOptions implements ClientApi.Options {
  public static final DefaultOptions DEFAULT;

  static {
    DEFAULT = new DefaultOptions(0);
  }

  public DefaultOptions() {
  }

  public DefaultOptions(final int ignored) {
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DefaultOptions)) {
      return false;
    }
    // Only the type check can tell results apart; every remaining comparison is between two nulls.
    return EqualityChecker.equal(null, null) &&
        EqualityChecker.equal(null, null) &&
        EqualityChecker.equal(null, null) &&
        EqualityChecker.equal(null, null) &&
        EqualityChecker.equal(null, null);
  }

  @Override
  public final int hashCode() {
    // A fixed array, so all instances share one hash code.
    return Arrays.hashCode(new Object[] { Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null });
  }
}

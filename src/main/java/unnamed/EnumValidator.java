/*
 * Singleton validator that accepts an integer only when zzdf.zzb returns a non-null value for it.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.zzdf;

public final class EnumValidator implements NumberValidator {
  public static final EnumValidator INSTANCE = new EnumValidator();

  @Override
  public final boolean isValid(int number) {
    return zzdf.zzb(number) != null;
  }
}
